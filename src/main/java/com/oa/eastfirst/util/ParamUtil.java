/*
 * Builds a form body by joining encoded key=value pairs with '&', in the map's iteration order.
 */
package com.oa.eastfirst.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Form (application/x-www-form-urlencoded) bodies for POST requests.
 */
public class ParamUtil {
    /** "a=1&b=2" with keys and values (numbers too) UTF-8 encoded; "" for no parameters. */
    public static String encodeParams(Map<String, ?> params) {
        StringBuilder sb = new StringBuilder();
        // A null map gives "".
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, ?> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // A null value becomes empty and a space becomes '+': {"a": null, "n": "x y"} gives
            // "a=&n=x+y". Numbers are first turned into text.
            sb.append(encode(entry.getKey())).append('=').append(encode(entry.getValue() == null ? null : String.valueOf(entry.getValue())));
        }
        return sb.toString();
    }

    private static String encode(String text) {
        if (text == null) {
            return "";
        }
        try {
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // Java always supports UTF-8, so this branch cannot be reached in practice.
            return text;
        }
    }
}
