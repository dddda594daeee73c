/*
 * Checks, under Robolectric, that signing in through the day-view helper makes the app download
 * master data from the host's server into SQLite tables and shared preferences. It also checks
 * that Splash repeats that download only once the stored update time is more than a day old. Each
 * test gets a fresh host from AppTest, so the server's JSON can be edited before the sign-in reads
 * it. Tables are read back as single string columns, and each ORDER BY fixes the order the lists
 * are compared in.
 */
package com.application.bmc.prosafe.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.AppTest;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** Job 1: the master-data download Splash runs after login fills the tables and settings the screens read. */
@RunWith(RobolectricTestRunner.class)
public class SplashDownloadTest extends AppTest {

    /**
     * Returns the first column of every row the query yields, as strings, so a count is compared
     * as "6" rather than as a number.
     */
    private List<String> col(String sql) {
        return SignedIn.column(host, sql);
    }

    @Test
    public void loginDownloadsTheMasterData() throws Exception {
        // A first survey question with no answers and a '%' in its text.
        JsonObject open = new JsonObject();
        open.addProperty("QuestionId", "10");
        open.addProperty("Question", "Share of the field sprayed in %");
        open.add("Answers", new JsonArray());
        JsonArray first = host.server.data.getAsJsonArray("surveyForms").get(0).getAsJsonObject().getAsJsonArray("Questions");
        // set(0, ...) swaps the question in place in the server's live data, and this has to
        // happen before dayView signs in, since the download reads the forms then.
        first.set(0, open);
        SignedIn.dayView(host, "1001", "923001234567");

        // Code, name and id are joined with '-', so a value stored in the wrong column shows up as
        // a mismatched string.
        assertEquals(Arrays.asList("2001-Dr Ahmed Khan-5001", "2002-Muhammad Aslam-5002", "2003-Ghulam Rasool-5003",
                "2004-Bashir Ahmad-5004", "2005-Kamran Traders-5005"),
                col("SELECT DocCode || '-' || DoctorName || '-' || DoctorID FROM DoctorOfEmployee ORDER BY DocCode"));
        // SkuId > 0 leaves out any rows whose id is zero or below, so only the four products are
        // compared.
        assertEquals(Arrays.asList("Agromax 250ml", "Agromax 500ml", "Cropguard 1L", "Vetomin 100g"),
                col("SELECT Name FROM ProductsSku WHERE SkuId > 0 ORDER BY SkuId"));
        assertEquals(Arrays.asList("2001", "2002"), col("SELECT DISTINCT DoctorCode FROM DoctorsLastVisitHistory ORDER BY DoctorCode"));
        assertEquals(Arrays.asList("Multan Office", "Khanewal Depot"), col("SELECT ContactName FROM ContactPoints ORDER BY id"));
        // The history row is keyed by the code-name string, product id 111 and type 'S', and
        // exactly one such row with quantity 3 must exist.
        assertEquals(Arrays.asList("3"), col("SELECT quantity FROM DoctorSGHistory WHERE drname = '2001-Dr Ahmed Khan' AND pid = 111 AND type = 'S'"));
        // issued and quantity are joined, so "50-15" means 50 issued and 15 in quantity for
        // product 111.
        assertEquals(Arrays.asList("50-15"), col("SELECT issued || '-' || quantity FROM SGHistoryInventory WHERE pid = 111 AND type = 'S'"));
        assertEquals(Arrays.asList("Agromax Brochure", "Cropguard Guide"), col("SELECT FileName FROM PDFDetails ORDER BY IDs"));
        assertEquals(Arrays.asList("Agromax Field Demo", "Vetomin Feeding"), col("SELECT FileName FROM VideosDetails ORDER BY IDs"));
        assertEquals(Arrays.asList("Multan", "Khanewal", "Lahore"), col("SELECT CityName FROM Cities ORDER BY id"));
        assertEquals(Arrays.asList("Crop Health Survey", "Old Season Survey", "Seed Day Survey"), col("SELECT FormName FROM SurveyForm ORDER BY id"));
        // Six questions across all stored forms; the swap above replaced a question rather than
        // adding one, so it does not change this count.
        assertEquals("6", col("SELECT count(*) FROM SurveyQuestion").get(0));
        assertEquals(Arrays.asList("Share of the field sprayed in %"), col("SELECT Question FROM SurveyQuestion WHERE QuestionId = '10'"));
        // Status is stored as text, so each quiz form reads as name-True or name-False, in the
        // order of its id.
        assertEquals(Arrays.asList("Product Knowledge Quiz-True", "Closed Quiz-False"), col("SELECT FormName || '-' || Status FROM QuizForm ORDER BY id"));
        assertEquals("4", col("SELECT count(*) FROM QuizQuestion").get(0));
        assertEquals("3", col("SELECT count(*) FROM CustomerTypes").get(0));

        // The settings live in the preferences file that host.prefs opens; lists are kept as a
        // size key plus numbered keys starting at _1.
        SharedPreferences p = host.prefs();
        assertEquals(3, p.getInt("giftArraySize", 0));
        assertEquals("Diary", p.getString("giftname_1", null));
        assertEquals(3, p.getInt("predays", 0));
        assertEquals("Crop Care", p.getString("Division1", null));
        assertEquals(3, p.getInt("AttendanceTypeCount", 0));
        assertEquals("Leave", p.getString("AttendanceTypeName_1", null));
        assertEquals(2, p.getInt("PurposeOfMeeting", 0));
        // Only the date part of the update stamp is compared, in MM/dd/yyyy form, so the time of
        // day the test runs does not matter.
        assertTrue(p.getString("historyOfUpdateFull", "").startsWith(new SimpleDateFormat("MM/dd/yyyy").format(new Date())));
    }

    @Test
    public void downloadsAtMostOnceADay() throws Exception {
        // This first sign-in downloads the data and records the update time.
        SignedIn.dayView(host, "1001", "923001234567");
        JsonObject city = new JsonObject();
        city.addProperty("ID", "4");
        city.addProperty("City", "Bahawalpur");
        // A fourth city is added on the server after that download, so its presence in Cities
        // later shows whether a second download ran.
        host.server.data.getAsJsonArray("cities").add(city);

        // A relaunch within the same day goes straight on to DayViewActivity without downloading,
        // so the new city is still absent.
        host.launch(Splash.class);
        assertEquals(DayViewActivity.class.getName(), host.nextStarted(10000).getComponent().getClassName());
        assertFalse(col("SELECT CityName FROM Cities").contains("Bahawalpur"));

        // The stamp is moved back 25 hours, in the full MM/dd/yyyy HH:mm:ss form: 25 × 3600 × 1000
        // is 90,000,000 ms, past a one-day limit.
        host.prefs().edit().putString("historyOfUpdateFull",
                new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - 25 * 3600 * 1000L))).commit();
        host.launch(Splash.class);
        // The wait is 30 s rather than 10 s because the download now runs before DayViewActivity
        // is started.
        assertEquals(DayViewActivity.class.getName(), host.nextStarted(30000).getComponent().getClassName());
        assertTrue(col("SELECT CityName FROM Cities").contains("Bahawalpur"));
    }
}
