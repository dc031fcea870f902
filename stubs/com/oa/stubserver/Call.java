// One request to the stand-in for the app's servers: host, path, method and the parameters of
// both the query string and a form-urlencoded body, plus the ways to answer it.
package com.oa.stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

final class Call {
    private static final Gson GSON = new Gson();

    final HttpExchange exchange;
    final String host;
    /** Lower-cased, because the code spells the same path as "Tools/" and "tools/". */
    final String path;
    final Map<String, String> params = new HashMap<String, String>();

    Call(HttpExchange exchange) throws IOException {
        this.exchange = exchange;
        String h = exchange.getRequestHeaders().getFirst("Host");
        h = h == null ? "" : h.toLowerCase(Locale.ROOT);
        int colon = h.indexOf(':');
        this.host = colon >= 0 ? h.substring(0, colon) : h;
        this.path = exchange.getRequestURI().getPath().toLowerCase(Locale.ROOT);
        parse(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            parse(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
        }
    }

    String param(String name, String fallback) {
        String v = params.get(name);
        return v == null || v.isEmpty() ? fallback : v;
    }

    int intParam(String name, int fallback) {
        try {
            return Integer.parseInt(param(name, "").trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The user names the app sends may be "null" when nobody is signed in: that is the guest. */
    String userName() {
        return param("UserName", "null");
    }

    void json(Object body) throws IOException {
        String text = body instanceof JsonElement ? body.toString() : GSON.toJson(body);
        send(200, "application/json; charset=utf-8", text.getBytes(StandardCharsets.UTF_8));
    }

    void text(String type, String body) throws IOException {
        send(200, type + "; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    void notFound() throws IOException {
        send(404, "text/plain; charset=utf-8", ("no such path on " + host + ": " + path).getBytes(StandardCharsets.UTF_8));
    }

    void send(int code, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        boolean head = "HEAD".equals(exchange.getRequestMethod());
        exchange.sendResponseHeaders(code, head ? -1 : body.length);
        OutputStream out = exchange.getResponseBody();
        if (!head) {
            out.write(body);
        }
        out.close();
    }

    /**
     * A file's bytes, or the tail a "Range: bytes=N-" header asks for (206), as a download server
     * answers a resumed download; a range starting at or past the end gets 416.
     */
    void sendFile(String type, byte[] body) throws IOException {
        String range = exchange.getRequestHeaders().getFirst("Range");
        Matcher m = range == null ? null
                : Pattern.compile("bytes=(\\d+)-").matcher(range);
        if (m == null || !m.find()) {
            exchange.getResponseHeaders().set("Accept-Ranges", "bytes");
            send(200, type, body);
            return;
        }
        long start = Long.parseLong(m.group(1));
        if (start >= body.length) {
            exchange.getResponseHeaders().set("Content-Range", "bytes */" + body.length);
            send(416, type, new byte[0]);
            return;
        }
        exchange.getResponseHeaders().set("Content-Range",
                "bytes " + start + "-" + (body.length - 1) + "/" + body.length);
        send(206, type, Arrays.copyOfRange(body, (int) start, body.length));
    }

    // Values arrive unencoded from the app (raw Chinese, spaces); a malformed escape is kept as is.
    private void parse(String query) {
        if (query == null || query.isEmpty()) {
            return;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq >= 0 ? pair.substring(0, eq) : pair;
            String value = eq >= 0 ? pair.substring(eq + 1) : "";
            params.put(decode(key), decode(value));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IllegalArgumentException e) {
            return s;
        } catch (UnsupportedEncodingException e) {
            return s;
        }
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
