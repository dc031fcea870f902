// Stand-in for the iFlytek MSC speech SDK's internal parameter set com.iflytek.b.b, which no
// registry serves. It holds "key=value" pairs parsed from a comma-separated string.
package com.iflytek.b;

import java.util.LinkedHashMap;
import java.util.Map;

public class b {
    private final Map<String, String> values = new LinkedHashMap<String, String>();

    public b() {
    }

    public b(String params) {
        if (params == null) {
            return;
        }
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                values.put(pair.substring(0, eq).trim(), pair.substring(eq + 1).trim());
            }
        }
    }

    public String a(String key) {
        return values.get(key);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : values.entrySet()) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }
}
