/*
 * Null-safe emptiness test, in which a string of spaces counts as not empty.
 */
package com.seldenix.ssp.adapter.taku.utils;

public final class YTStringUtils {

    private YTStringUtils() {
    }

    public static boolean isNotEmpty(String s) {
        return s != null && !s.isEmpty();
    }
}
