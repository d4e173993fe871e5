/*
 * Style names and bounds for slot type 8.
 */
package com.torvalia;

import java.util.Locale;

/**
 * The 6 styles of slot type 8. A style's code is the slot type followed by its two-digit
 * number, e.g. "801"; every style also shows directly.
 */
public final class Stype8Style {
    private static final int STYPE = 8;
    private static final int COUNT = 6;

    private Stype8Style() {
    }

    public static String getName(int type) {
        // %02d pads to two digits, so 6 gives "806" and 12 gives "812". Locale.US keeps the digits
        // ASCII.
        return String.format(Locale.US, "%d%02d", STYPE, type);
    }

    public static boolean isSupported(int type) {
        // Accepts 1 to 6, so 0 and 7 both fail.
        return type >= 1 && type <= COUNT;
    }

    public static boolean isSupportedWithFlag(int type) {
        // Same range as isSupported, with no further test.
        return isSupported(type);
    }
}
