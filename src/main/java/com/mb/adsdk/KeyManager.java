/*
 * Encrypts text with an RSA public key given as Base64 X.509 bytes and returns Base64 ciphertext
 * without line breaks; a lazily created shared instance is handed out.
 */
package com.mb.adsdk;

import android.util.Base64;

import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA公钥加密：公钥为Base64编码的X.509格式，结果为Base64
 */
public class KeyManager {

    public static KeyManager instance;

    public static synchronized KeyManager getInstance() {
        if (null == instance) {
            instance = new KeyManager();
        }
        return instance;
    }

    /**
     * The key is decoded and parsed again on each call; with PKCS#1 padding the UTF-8 data must
     * fit in the key size minus 11 bytes, at most 245 bytes for a 2048-bit key, or doFinal throws.
     */
    public String encrypt(String key, String data) throws Exception {
        PublicKey publicKey = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        return Base64.encodeToString(cipher.doFinal(data.getBytes("UTF-8")), Base64.NO_WRAP);
    }
}
