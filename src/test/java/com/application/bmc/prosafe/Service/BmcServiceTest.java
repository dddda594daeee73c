/*
 * Runs BmcService's timer under Robolectric after a sign-in and checks one upload cycle. Before
 * each test a saved call, a new farmer and a photo record are put in the app's database, and one
 * timer interval later they must reach the host's server and be marked as sent locally. The timer
 * length is written to the service's own preferences file, and the main looper is idled for that
 * same length. The second test shows that a cleared login flag, or a missing network, leaves
 * everything unsent.
 */
package com.application.bmc.prosafe.Service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.application.bmc.prosafe.Activities.AddNewFarmer.Models.FarmerNewAdd;
import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.CallJsonToSend;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.Application.MainApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;

/** Job 6: one cycle of the background upload sends the saved call, the new farmer and the photo. */
@RunWith(RobolectricTestRunner.class)
public class BmcServiceTest extends AppTest {

    /**
     * The interval in milliseconds is both written to serviceTimer and used as the looper idle
     * time, so the two always match.
     */
    static final int TIMER = 1000;
    SharedPreferences s;

    @Before
    public void start() throws Exception {
        SignedIn.dayView(host, "1001", "923001234567");
        s = host.app.getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
        s.edit().putInt("serviceTimer", TIMER).commit();

        CallJsonToSend call = new CallJsonToSend();
        call.setEmployeeId("1001");
        call.setDocDetail("5002");
        // The call is dated today and planned in group 9001; after the upload, the server's plan
        // for this employee and today shows it as ExecutedPlan.
        call.setDate(LocalDate.now().toString());
        call.setGroupIdPlanned("9001");
        call.set_Docname("Muhammad Aslam");
        call.set_issend("UnExecuted");
        FarmerNewAdd farmer = new FarmerNewAdd();
        farmer.setFarmerName("Nadeem Akhtar");
        farmer.setFarmerMobileNumber("923005550077");
        farmer.setFarmerEmp("1001");
        farmer.setFarmerType("Farmer");
        // IsServer "No" and IsExecuted "NotSynced" mark the farmer as not yet uploaded; after the
        // cycle the farmer reads "Synced".
        farmer.setIsServer("No");
        farmer.setIsExecuted("NotSynced");
        farmer.setFarmerCropType1("Cotton");
        farmer.setFarmerCropType2("Wheat");
        // The photo is written to the app's external files directory, and its path and name are
        // then recorded with insertDummyImg.
        File photo = new File(host.app.getExternalFilesDir(null), "farmer_77.jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        Database db = new Database(host.app).open();
        db.addCallWithObject(call);
        db.insertFarmerNewAdd(farmer);
        db.insertDummyImg("1001", photo.getPath(), "No", "2", photo.getName());
        db.close();
    }

    /**
     * Reads issend from the first CallLogs row; setup stores one call, so this is the call under
     * test.
     */
    private String callState() {
        return SignedIn.column(host, "SELECT issend FROM CallLogs").get(0);
    }

    /** Starts the service twice, as two app starts do, and lets one timer interval pass. */
    private void runOneInterval() {
        // One created service receives two start commands, with start ids 1 and 2; the later
        // single-upload assertion shows the second start does not double the cycle.
        Robolectric.buildService(BmcService.class).create().startCommand(0, 1).startCommand(0, 2);
        // Idling the main looper for TIMER ms lets delayed work that falls due within that
        // interval run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(TIMER));
    }

    @Test
    public void oneCycleUploadsCallFarmerAndPhoto() {
        runOneInterval();
        // The uploads finish on other threads, so the test polls until the call reads Executed,
        // one image has been received and the farmer reads Synced.
        assertTrue(host.waitFor(() -> callState().equals("Executed") && host.server.uploads.images.size() == 1
                && SignedIn.column(host, "SELECT IsExecuted FROM DoctorOfEmployee WHERE DoctorName = 'Nadeem Akhtar'").contains("Synced"), 10000));

        assertEquals(1, host.server.uploads.calls.size());
        // The call is sent as a file whose name ends with an underscore, the employee id and .txt.
        assertTrue(host.server.uploads.calls.get(0).name.endsWith("_1001.txt"));
        assertEquals("5002", host.server.uploads.calls.get(0).item.get("docDetail").getAsString());
        // get(1) reads the second plan entry the server holds for this employee and today.
        assertEquals("ExecutedPlan", host.server.plans("1001", LocalDate.now()).get(1).getAsJsonObject().get("IsExecuted").getAsString());
        assertEquals("Nadeem Akhtar", host.server.uploads.farmers.get(0).item.get("FirstName").getAsString());
        assertEquals(Arrays.asList("Cotton|Wheat"), SignedIn.column(host,
                "SELECT FarmerCropType1 || '|' || FarmerCropType2 FROM DoctorOfEmployee WHERE DoctorName = 'Nadeem Akhtar'"));
        assertEquals("farmer_77.jpg", host.server.uploads.images.get(0).name);
        // An empty imgPath column shows that the image's row was removed from DocImages after the
        // upload.
        assertEquals(Collections.emptyList(), SignedIn.column(host, "SELECT imgPath FROM DocImages"));
        assertFalse(s.getString("lastSyncTime", "").isEmpty());
    }

    @Test
    public void nothingIsSentLoggedOutOrOffline() {
        // With the login flag false, the cycle sends nothing and isServiceSendingData is false;
        // the default of true means a missing key would fail the check.
        s.edit().putBoolean("isUserLoginChecked", false).commit();
        runOneInterval();
        assertEquals("UnExecuted", callState());
        assertFalse(s.getBoolean("isServiceSendingData", true));

        s.edit().putBoolean("isUserLoginChecked", true).commit();
        // A null active network makes the device report no connection.
        shadowOf(host.app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        runOneInterval();
        assertEquals("UnExecuted", callState());
        // The three upload lists on the server stay empty across both runs.
        assertEquals(Arrays.asList(0, 0, 0), Arrays.asList(host.server.uploads.calls.size(),
                host.server.uploads.farmers.size(), host.server.uploads.images.size()));
    }
}
