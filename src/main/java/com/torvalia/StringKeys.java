/*
 * Every decode method hands back its argument unchanged, null included. keyMap starts with five
 * entries whose keys and values are the same strings.
 */
package com.torvalia;

import java.util.HashMap;
import java.util.Map;

/**
 * The response's JSON keys, by table (A to F) and index. The tables are hidden and are not part of
 * this tree, so every key is handed on as given: nothing here is decoded.
 */
public final class StringKeys {

    /**
     * The WeChat extension's keys by index, read through CryptoUtils.decryptString. Held as given.
     */
    public static final Map<String, Object> keyMap = new HashMap<>();

    static {
        // Puts "1" to "5" into the map, each mapped to itself. The map is a public HashMap, so any
        // code can change it.
        for (int i = 1; i <= 5; i++) {
            keyMap.put(String.valueOf(i), String.valueOf(i));
        }
    }

    /**
     * Static members only, so nothing creates instances.
     */
    private StringKeys() {
    }

    public static String decodeA(String key) {
        return key;
    }

    public static String decodeB(String key) {
        return key;
    }

    public static String decodeC(String key) {
        return key;
    }

    public static String decodeD(String key) {
        return key;
    }

    public static String decodeE(String key) {
        return key;
    }

    public static String decodeF(String key) {
        return key;
    }
}
