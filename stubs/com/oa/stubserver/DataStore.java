// Data of the stand-in for the app's servers: reads the JSON files in stubs/server-data once, and
// keeps the accounts (points, sign-ins, exchanges, apprentices) in memory while the server runs.
package com.oa.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class DataStore {
    final File dir;
    final JsonObject news;
    final JsonObject home;
    final JsonObject weather;
    final JsonObject points;
    final JsonObject games;
    private final JsonObject userTemplate;
    private final Map<String, JsonObject> users = new HashMap<String, JsonObject>();

    DataStore(File dir) throws IOException {
        this.dir = dir;
        news = read("news.json");
        home = read("home.json");
        weather = read("weather.json");
        points = read("points.json");
        games = read("games.json");
        JsonObject accounts = read("users.json");
        userTemplate = accounts.getAsJsonObject("template");
        for (Map.Entry<String, JsonElement> e : accounts.getAsJsonObject("users").entrySet()) {
            JsonObject user = e.getValue().getAsJsonObject();
            datesFromDaysAgo(user.getAsJsonArray("Incomes"), "AddDate");
            datesFromDaysAgo(user.getAsJsonArray("Exchanges"), "Date");
            users.put(e.getKey(), user);
        }
    }

    File file(String name) {
        return new File(dir, name);
    }

    /** The account of userName; a name never seen before gets a fresh copy of the template. */
    synchronized JsonObject user(String userName) {
        JsonObject user = users.get(userName);
        if (user == null) {
            user = userTemplate.deepCopy();
            users.put(userName, user);
        }
        return user;
    }

    /** The account named userName, or null when there is none (unlike user, makes none). */
    synchronized JsonObject existingUser(String userName) {
        return users.get(userName);
    }

    /**
     * The account that a login signs in to: the one whose Logins hold id under code (a phone
     * number under "Phone", an open id under "QQ"...); null when none does.
     */
    synchronized String userByLogin(String code, String id) {
        for (Map.Entry<String, JsonObject> e : users.entrySet()) {
            JsonObject logins = e.getValue().getAsJsonObject("Logins");
            if (logins != null && logins.has(code) && id.equals(logins.get(code).getAsString())) {
                return e.getKey();
            }
        }
        return null;
    }

    /** Accounts whose master is userName, i.e. the user's apprentices. */
    synchronized List<Map.Entry<String, JsonObject>> apprenticesOf(String userName) {
        List<Map.Entry<String, JsonObject>> list = new ArrayList<Map.Entry<String, JsonObject>>();
        for (Map.Entry<String, JsonObject> e : users.entrySet()) {
            JsonElement master = e.getValue().get("Master");
            if (master != null && userName.equals(master.getAsString())) {
                list.add(e);
            }
        }
        // In a fixed order (by user name), so that the pages of a list neither overlap nor skip
        // rows when accounts are added between two requests.
        Collections.sort(list, Map.Entry.<String, JsonObject>comparingByKey());
        return list;
    }

    static String day(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(c.getTime());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** Items of list from index page*pageSize on, at most pageSize of them. */
    static JsonArray page(JsonArray list, int page, int pageSize) {
        JsonArray out = new JsonArray();
        int from = Math.max(0, page) * pageSize;
        for (int i = from; i < list.size() && i < from + pageSize; i++) {
            out.add(list.get(i));
        }
        return out;
    }

    // Seed records say how many days ago they happened, so that "today" and "yesterday" hold.
    private static void datesFromDaysAgo(JsonArray list, String field) {
        if (list == null) {
            return;
        }
        for (JsonElement e : list) {
            JsonObject o = e.getAsJsonObject();
            JsonElement ago = o.remove("DaysAgo");
            if (ago != null) {
                o.addProperty(field, day(ago.getAsInt()));
            }
        }
    }

    private JsonObject read(String name) throws IOException {
        Reader in = new InputStreamReader(new FileInputStream(file(name)), StandardCharsets.UTF_8);
        try {
            return JsonParser.parseReader(in).getAsJsonObject();
        } finally {
            in.close();
        }
    }
}
