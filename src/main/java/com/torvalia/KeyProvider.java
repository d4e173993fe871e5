/*
 * getKey never returns normally, because every call throws IllegalStateException, which its
 * callers must catch.
 */
package com.torvalia;

/**
 * The key of the encrypted global config. It is hidden and is not part of this tree, so an
 * encrypted config can't be read; AdParser.parseGlobalConfig then reads the config as plain JSON.
 */
public final class KeyProvider {

    /**
     * No instances are made; only the static method is used.
     */
    private KeyProvider() {
    }

    public static String getKey() {
        throw new IllegalStateException("config key not available");
    }
}
