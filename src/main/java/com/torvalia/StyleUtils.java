/*
 * Builds the numbers 1 to count: 3 gives {1, 2, 3}, 0 gives an empty array, and a negative count
 * throws NegativeArraySizeException.
 */
package com.torvalia;

public final class StyleUtils {

    private StyleUtils() {
    }

    /**
     * The style types of a slot type with count styles, numbered 1 to count.
     */
    public static int[] getStyleTypes(int count) {
        int[] types = new int[count];
        for (int i = 0; i < count; i++) {
            types[i] = i + 1;
        }
        return types;
    }
}
