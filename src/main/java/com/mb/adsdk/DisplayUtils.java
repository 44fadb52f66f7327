/*
 * Helpers for request building and layout: dp-to-pixel conversion, an encrypted random id, and a
 * request signature made by flattening a JSON object's top-level fields in key order and hashing
 * the result with MD5.
 */
package com.mb.adsdk;

import android.content.Context;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class DisplayUtils {

    // dp转像素
    public static int toPixels(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5
        // + 0.5 = 28 px.
        return (int) (dp * density + 0.5f);
    }

    // 加密后的随机UUID，加密失败时为空串
    public static String newUuid() {
        try {
            return AesCrypto.getInstance().encrypt("YOUR_AES_KEY_HERE", UUID.randomUUID().toString());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    // 请求JSON的顶层字段按名称排序，拼成 name=value&name=value
    public static String toSignContent(String json) {
        // Throws if the text is not a JSON object, for example a top-level array.
        JsonObject object = JsonParser.parseString(json).getAsJsonObject();
        // TreeMap orders keys by natural String order, so the output does not depend on the order
        // of fields in the JSON text.
        Map<String, JsonElement> sorted = new TreeMap<>();
        for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
            sorted.put(entry.getKey(), entry.getValue());
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, JsonElement> entry : sorted.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            JsonElement value = entry.getValue();
            // Strings and numbers are written raw without quotes, while nested objects, arrays and
            // JSON null use their JSON text; for example {"b":"x","a":1} becomes a=1&b=x.
            sb.append(entry.getKey()).append('=').append(value.isJsonPrimitive() ? value.getAsString() : value.toString());
        }
        return sb.toString();
    }

    // MD5签名，小写十六进制
    public static String sign(String content) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(content.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff turns negative bytes into 0 to 255, so each byte gives exactly
                // two hex digits and the 16-byte digest always gives 32 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // MD5 and UTF-8 are required on every Java platform, so this only rethrows the checked
            // exceptions as an unchecked one.
            throw new IllegalStateException(e);
        }
    }
}
