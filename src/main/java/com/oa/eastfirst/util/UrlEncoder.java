/*
 * Uses form-style encoding, so a b&c becomes a+b%26c. UTF-8 is always supported, so the catch that
 * returns the raw value is not reached in practice.
 */
package com.oa.eastfirst.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Encodes a value for a URL's query string as UTF-8; null becomes "".
 */
public class UrlEncoder {
    public static String encode(String value) {
        if (value == null) {
            return "";
        }
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
