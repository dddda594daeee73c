/*
 * The weather API of the server stand-in: GET weather.ashx/?q=<city>&num_of_days=<n>&format=json...
 * answers a forecast for the asked city from its own small data file (standin/weather.json): the request
 * echoed, the city's current condition and n days from today, each day taken in turn from the city's days
 * (6-hourly slots). An unknown city gets status 400 with {"data": {"error": [{"msg": ...}]}}.
 */
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Answers each request from the city table read once at construction, keyed by the q text before
 * its first comma, trimmed and lowercased, so "London, UK" looks up "london"; num_of_days defaults
 * to 1 and must parse as an integer, and each day served is a deep copy, so stamping its date
 * leaves the table unchanged.
 */
class WeatherForecasts {

    private final JsonObject cities;
    private final LocalDate today;

    WeatherForecasts(LocalDate today) throws IOException {
        try (InputStream in = WeatherForecasts.class.getResourceAsStream("weather.json")) {
            cities = new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), JsonObject.class);
        }
        this.today = today;
    }

    void weather(HttpExchange x) throws IOException {
        Map<String, String> ask = query(x.getRequestURI().getRawQuery());
        String city = ask.getOrDefault("q", "").split(",")[0].trim().toLowerCase(Locale.ROOT);
        JsonObject known = cities.has(city) ? cities.getAsJsonObject(city) : null;
        if (known == null) {
            JsonObject error = new JsonObject();
            error.addProperty("msg", "Unable to find any matching weather location to the query submitted!");
            StandInServer.send(x, 400, "application/json; charset=utf-8", "{\"data\":{\"error\":[" + error + "]}}");
            return;
        }
        int days = Integer.parseInt(ask.getOrDefault("num_of_days", "1"));
        JsonObject request = new JsonObject();
        request.addProperty("type", "City");
        request.addProperty("query", known.get("query").getAsString());
        JsonArray weather = new JsonArray();
        JsonArray pattern = known.getAsJsonArray("days");
        for (int i = 0; i < days; i++) {
            JsonObject day = pattern.get(i % pattern.size()).getAsJsonObject().deepCopy();
            day.addProperty("date", today.plusDays(i).toString());
            weather.add(day);
        }
        JsonObject data = new JsonObject();
        data.add("request", one(request));
        data.add("current_condition", one(known.get("current_condition").getAsJsonObject()));
        data.add("weather", weather);
        JsonObject reply = new JsonObject();
        reply.add("data", data);
        StandInServer.send(x, 200, "application/json; charset=utf-8", reply.toString());
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                String[] kv = pair.split("=", 2);
                m.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8),
                        kv.length == 2 ? URLDecoder.decode(kv[1], StandardCharsets.UTF_8) : "");
            }
        }
        return m;
    }
}
