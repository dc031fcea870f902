/*
 * Parses trimmed text as an int; null, blank, non-numeric or out-of-range text gives 0.
 */
package com.songheng.framework.util;

/**
 * Number parsing that gives 0 for missing or malformed text.
 */
public class NumberUtil {

    public static int parseInt(String text) {
        try {
            return Integer.parseInt(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
