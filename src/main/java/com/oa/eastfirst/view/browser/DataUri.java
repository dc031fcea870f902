/*
 * Parses a data: URI into its MIME type and payload bytes. The constructor rejects strings without
 * the data: prefix or without a comma, and decodes base64 payloads. It strips everything from the
 * first semicolon out of the stored type. For example, data:image/png;base64,... gives the type
 * image/png.
 */
package com.oa.eastfirst.view.browser;

import android.util.Base64;

import java.net.MalformedURLException;

public class DataUri {
    private String mimeType;
    private byte[] data;

    public DataUri(String uri) throws MalformedURLException {
        if (!DataUri.isDataUri(uri))
            throw new MalformedURLException("Not a data URI");

        // The search starts after the prefix and stops at the first comma, which ends the header;
        // later commas stay in the payload.
        int comma = uri.indexOf(',', "data:".length());
        if (comma < 0)
            throw new MalformedURLException("Comma expected in data URI");

        String mimeType = uri.substring("data:".length(), comma);

        // A ";base64" payload is decoded, so a saved image holds the image's own bytes; any other
        // payload is kept as its text bytes.
        String payload = uri.substring(comma + 1);
        try {
            data = mimeType.endsWith(";base64") ? Base64.decode(payload, Base64.DEFAULT) : payload.getBytes();
        } catch (IllegalArgumentException e) {
            throw new MalformedURLException("Invalid base64 payload in data URI");
        }

        int semicolon = mimeType.indexOf(';');
        // Requiring semicolon > 0 means a header that starts with ';', as in data:;base64,...,
        // keeps ";base64" as its type, while data:,x gives an empty type.
        if (semicolon > 0)
            this.mimeType = mimeType.substring(0, semicolon);
        else
            this.mimeType = mimeType;
    }

    public static boolean isDataUri(String uri) {
        return uri.startsWith("data:");
    }

    public String getMimeType() {
        return mimeType;
    }

    public byte[] getData() {
        return data;
    }
}
