// Stand-in for the PTG ad SDK: its string decryption. The stand-in decrypts nothing:
// each method hands its input back unchanged.
package com.torvalia.adsdk.lib.utils;

import java.nio.charset.StandardCharsets;

public class CryptoUtils {
    public static String decryptString(String text) {
        return text;
    }

    public static String decrypt(byte[] data, String key) {
        return new String(data, StandardCharsets.UTF_8);
    }
}
