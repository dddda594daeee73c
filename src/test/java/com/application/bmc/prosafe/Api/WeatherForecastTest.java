/*
 * Asks ApiHelper for a city's forecast from the host's server and checks where the reply lands.
 * The request text, current conditions, daily rows and hourly rows go to the app's SQLite tables,
 * and one Weather object per city goes to the default Realm. A second request for the same city
 * must replace what is stored. Both an unknown city and a stopped server must reach the error
 * callback, which writes into the failed array that the polls read.
 */
package com.application.bmc.prosafe.Api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.Models.City;
import com.application.bmc.prosafe.Models.Weather;
import com.application.bmc.prosafe.Models.api.weather.CurrentConditionResponse;
import com.application.bmc.prosafe.Models.api.weather.HourlyResponse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;
import java.util.List;

import io.realm.Realm;

/**
 * ApiHelper keeps its first context and Retrofit client for the whole process, so the forecast, its
 * replacement and the refused city are one test against one stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WeatherForecastTest extends AppTest {

    /**
     * This one-slot array lets the lambdas record the error text; it is reset to null before the
     * last request, so only a new error can end that wait.
     */
    final String[] failed = new String[1];

    /**
     * Finds the Weather objects whose linked city has the given id; the Realm is closed in finally
     * whether or not the query throws.
     */
    private List<Weather> stored(String cityId) {
        Realm realm = Realm.getDefaultInstance();
        try {
            return realm.where(Weather.class).equalTo("city.id", cityId).findAll();
        } finally {
            realm.close();
        }
    }

    /**
     * Opens the app's database file read-only and counts a table's rows directly, apart from the
     * app's Database class.
     */
    private long rows(String table) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(host.app.getDatabasePath(Database.db_name).getPath(), null,
                SQLiteDatabase.OPEN_READONLY);
        try {
            return DatabaseUtils.queryNumEntries(db, table);
        } finally {
            db.close();
        }
    }

    @Test
    public void forecastFillsTablesAndStoreAndUnknownCityFails() {
        City karachi = new City("Karachi", "Karachi", "Pakistan", "Asia", 5.0);
        ApiHelper api = ApiHelper.getInstance(host.app);
        api.getWeatherForecast(karachi, error -> failed[0] = error);
        // getWeatherForecast returns before the reply arrives, so the test polls until one Weather
        // for the city is stored.
        assertTrue(host.waitFor(() -> stored("Karachi").size() == 1, 10000));

        Database db = new Database(host.app).open();
        assertEquals("Karachi, Pakistan", db.getAllRequest());
        CurrentConditionResponse now = db.getAllCurrentCondition().get(0);
        assertEquals("29", now.getTempC());
        assertEquals("1008", now.getPressure());
        assertEquals("Partly cloudy", now.getWeatherDesc().get(0).getValue());
        // 8 daily rows and 32 hourly rows means 4 hourly rows per day, and the relation table
        // holds one link for each hourly row.
        assertEquals(8, rows("Weather"));
        assertEquals(32, rows("HourlyCondition"));
        assertEquals(32, rows("WeatherHourlyRelation"));
        List<HourlyResponse> day2 = db.getAllHourlyCondition("2");
        assertEquals("1800", day2.get(3).getTime());
        assertEquals("66", day2.get(3).getHumidity());
        assertEquals("9", day2.get(3).getVisibility());
        assertEquals("30", day2.get(3).getChanceofremdry());
        db.close();
        Weather first = stored("Karachi").get(0);
        Realm realm = Realm.getDefaultInstance();
        // The stored Weather's id is the city name followed by the text of LocalDate.now(), so
        // exactly one object matches today.
        assertEquals(1, realm.where(Weather.class).equalTo("id", "Karachi" + LocalDate.now()).findAll().size());
        realm.close();

        // Asked again: the tables are refilled, not added to, and the city keeps one stored forecast.
        api.getWeatherForecast(karachi, error -> failed[0] = error);
        // The reference comparison shows that a new Weather object replaced the first one, rather
        // than the same object being found again.
        assertTrue(host.waitFor(() -> stored("Karachi").size() == 1 && stored("Karachi").get(0) != first, 10000));
        assertEquals(8, rows("Weather"));
        assertEquals(32, rows("WeatherHourlyRelation"));

        // An unknown city is answered with an error: the callback hears of it and nothing stored changes.
        api.getWeatherForecast(new City("Atlantis", "Atlantis", "Nowhere", "Asia", 0), error -> failed[0] = error);
        assertTrue(host.waitFor(() -> failed[0] != null, 10000));
        // The callback receives the server's raw JSON error body unchanged.
        assertEquals("{\"data\":{\"error\":[{\"msg\":\"Unable to find any matching weather location to the query submitted!\"}]}}", failed[0]);
        assertTrue(stored("Atlantis").isEmpty());
        assertEquals(1, stored("Karachi").size());
        assertEquals(8, rows("Weather"));

        // The server gone: the callback hears of it, rather than the request being sent again and again.
        failed[0] = null;
        host.server.stop();
        api.getWeatherForecast(karachi, error -> failed[0] = error);
        assertTrue(host.waitFor(() -> failed[0] != null, 10000));
    }
}
