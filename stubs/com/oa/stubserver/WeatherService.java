// Stand-in for the weather provider www.provider.example: Tools/GetWeather.aspx answers the
// forecast of a city as plain text "cmd:" + rows "date,code,weather,high,low,detail" joined by
// "|", the update time last; tools/getcity.aspx answers the caller's city as "province:city".
package com.oa.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

final class WeatherService implements Service {
    private final DataStore data;

    WeatherService(DataStore data) {
        this.data = data;
    }

    @Override
    public void handle(Call call) throws IOException {
        if (call.path.equals("/tools/getweather.aspx")) {
            forecast(call);
        } else if (call.path.equals("/tools/getcity.aspx")) {
            JsonObject city = find(data.weather.get("defaultCity").getAsString());
            call.text("text/plain", city.get("province").getAsString() + ":" + city.get("name").getAsString());
        } else {
            call.notFound();
        }
    }

    private void forecast(Call call) throws IOException {
        // Outside a Chinese locale the app sends "county:url"; the name is what counts.
        String asked = call.param("city", "");
        int colon = asked.indexOf(':');
        JsonObject city = find(colon >= 0 ? asked.substring(0, colon) : asked);
        if (city == null) {
            call.text("text/plain", "error:unknown city " + asked);
            return;
        }
        SimpleDateFormat dayFormat = new SimpleDateFormat("M月d日", Locale.CHINA);
        Calendar day = Calendar.getInstance();
        StringBuilder out = new StringBuilder("cmd:");
        for (JsonElement e : city.getAsJsonArray("days")) {
            JsonArray d = e.getAsJsonArray();
            out.append(dayFormat.format(day.getTime()));
            for (JsonElement field : d) {
                out.append(',').append(field.getAsString());
            }
            out.append('|');
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        out.append(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.ROOT).format(Calendar.getInstance().getTime())).append(" 更新");
        call.text("text/plain", out.toString());
    }

    // By Chinese name (with or without 市/县/区) or English name, case-insensitive.
    private JsonObject find(String name) {
        String n = name.trim().replaceAll("[市县区]$", "").toLowerCase(Locale.ROOT);
        for (JsonElement e : data.weather.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (city.get("name").getAsString().replaceAll("[市县区]$", "").equals(n)
                    || city.get("en").getAsString().toLowerCase(Locale.ROOT).equals(n)) {
                return city;
            }
        }
        return null;
    }
}
