/*
 * Turns an image list into one JSON array string and back, using a shared Gson and a fixed
 * List<Image> type token. encode and decode are a pair: what encode writes, decode reads. decode
 * never returns null, so callers can iterate its result directly.
 */
package com.oa.eastfirst.util;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.oa.eastfirst.domain.Image;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * Stores a news item's image list in one text column and reads it back. The list is kept as a
 * JSON array, so each image's size and name survive next to its URL.
 */
public class ImageUrlCodec {
    private static final Gson GSON = new Gson();
    /**
     * The token keeps the element type at run time. Without it, Gson would read the array back as
     * maps instead of Image objects.
     */
    private static final Type LIST_TYPE = new TypeToken<List<Image>>() {
    }.getType();

    public static String encode(List<Image> images) {
        if (images == null) {
            // A null list is stored as the empty string, which decode reads back as an empty list.
            return "";
        }
        return GSON.toJson(images, LIST_TYPE);
    }

    /**
     * A blank or unreadable column gives an empty list.
     */
    public static List<Image> decode(String text) {
        if (TextUtils.isEmpty(text)) {
            return new ArrayList<Image>();
        }
        try {
            List<Image> images = GSON.fromJson(text, LIST_TYPE);
            // Gson can yield null, for instance for the literal text null, so this check keeps the
            // no-null rule.
            return images == null ? new ArrayList<Image>() : images;
        } catch (JsonParseException e) {
            return new ArrayList<Image>();
        }
    }
}
