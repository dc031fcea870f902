// Stand-in for the weather provider www.provider.example: Tools/GetWeather.aspx answers the
// forecast of a city as plain text "cmd:" + rows "date,code,weather,high,low,detail" joined by
// "|", the update time last (a city's districts answer with the city's forecast);
// tools/getcity.aspx answers the caller's city as "province:city".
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
        // Outside a Chinese locale the app sends "district:url", the url naming the city whose
        // weather is meant; without a url the district's own name is looked up.
        String asked = call.param("city", "");
        int colon = asked.indexOf(':');
        String url = colon >= 0 ? asked.substring(colon + 1).trim() : "";
        JsonObject city = find(url.isEmpty() ? (colon >= 0 ? asked.substring(0, colon) : asked) : url);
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

    // By Chinese name (with or without 市/县/区) or English name, case-insensitive; a district
    // (county) gives the weather of its city.
    private JsonObject find(String name) {
        String n = name.trim().replaceAll("[市县区]$", "").toLowerCase(Locale.ROOT);
        for (JsonElement e : data.weather.getAsJsonArray("cities")) {
            JsonObject city = e.getAsJsonObject();
            if (city.get("name").getAsString().replaceAll("[市县区]$", "").equals(n)
                    || city.get("en").getAsString().toLowerCase(Locale.ROOT).equals(n)) {
                return city;
            }
            if (city.has("districts")) {
                for (JsonElement district : city.getAsJsonArray("districts")) {
                    if (district.getAsString().replaceAll("[市县区]$", "").toLowerCase(Locale.ROOT).equals(n)) {
                        return city;
                    }
                }
            }
        }
        return null;
    }
}
