/*
 * Parses trimmed text as an int; null, non-numeric or out-of-range text gives 0.
 */
package com.songheng.framework.utils;

/**
 * Conversions of stored text to numbers; malformed text gives 0.
 */
public class TypeConverter {

    public static int toInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
