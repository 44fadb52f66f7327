/*
 * Encrypts and decrypts strings with AES in CBC mode with PKCS5 padding. The key is the caller's
 * string, and every call uses ApiConfig.aesIv as the IV. Encryption produces Base64 text and then
 * URL-encodes it; decryption undoes those steps in reverse order. The two methods therefore pair
 * up only when given the same key.
 */
package com.mb.adsdk;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesCrypto {

    public static AesCrypto instance;

    /**
     * The method is synchronized so that two threads calling it at the same moment cannot each
     * create an instance.
     */
    public static synchronized AesCrypto getInstance() {
        if (null == instance) {
            instance = new AesCrypto();
        }
        return instance;
    }

    public String encrypt(String sKey, String encData) throws UnsupportedEncodingException, InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        // The key bytes must form a valid AES key length (16, 24 or 32 bytes), or cipher.init
        // throws InvalidKeyException; the IV must be 16 bytes.
        SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec ivParameterSpec = new IvParameterSpec(ApiConfig.aesIv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, skeySpec, ivParameterSpec);
        byte[] encrypted = cipher.doFinal(encData.getBytes());
        // Base64.DEFAULT wraps long output and ends it with a newline; trim removes only the
        // trailing one, and URL encoding then escapes the inner breaks along with + and /.
        String encryptedString = Base64.encodeToString(encrypted, Base64.DEFAULT).trim();
        return URLEncoder.encode(encryptedString, "UTF-8");
    }

    public String decrypt(String sKey, String decStr) {
        try {
            SecretKeySpec skeySpec = new SecretKeySpec(sKey.getBytes(), "AES");
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec ivParameterSpec = new IvParameterSpec(ApiConfig.aesIv.getBytes());
            cipher.init(Cipher.DECRYPT_MODE, skeySpec, ivParameterSpec);
            // Reverses encrypt in order: URL-decode, Base64-decode, then decrypt. Any failure
            // along the way, such as a wrong key or corrupted input, lands in the catch, and the
            // method returns null.
            byte[] bArray = cipher.doFinal(Base64.decode(URLDecoder.decode(decStr, "UTF-8"), Base64.DEFAULT));
            return new String(bArray);
        } catch (Exception e) {

        }
        return null;
    }

}
