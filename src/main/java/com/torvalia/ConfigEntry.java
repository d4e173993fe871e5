/*
 * Mutable holder of a key and two ints. Unset fields stay null or 0.
 */
package com.torvalia;

public final class ConfigEntry {
    public String key;
    public int entryType;
    public int entryValue;
}
