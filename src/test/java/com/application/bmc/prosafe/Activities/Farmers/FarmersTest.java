/*
 * Checks that the farmers screen lists only the customers added today. added() writes a customer
 * straight into the database, dated a given number of days back, and shown() settles the main
 * looper and lays out the farmers grid so its rows can be read as visible texts. The test opens
 * the screen while it is empty, inserts one customer for today and one for yesterday, then reopens
 * it.
 */
package com.application.bmc.prosafe.Activities.Farmers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocNew;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import host.AppHost;

@RunWith(RobolectricTestRunner.class)
public class FarmersTest extends AppTest {

    /** A new customer as the call screen records it (AllNewFarmer), on the given day's date. */
    public static void added(AppHost host, String name, int daysAgo) {
        Calendar day = Calendar.getInstance();
        // Subtracts daysAgo from today's date, so 0 keeps today and 1 gives yesterday, and the
        // date is stored in MM/dd/yyyy form.
        day.add(Calendar.DAY_OF_MONTH, -daysAgo);
        DocNew farmer = new DocNew();
        farmer.setDoc_name(name);
        farmer.setCity("Multan");
        // The CNIC comes from the name's length, so a 10-character name gives 36302-10; two names
        // of the same length share a number.
        farmer.setDoc_cnic_num("36302-" + name.length());
        farmer.setDoc_phone_num("+923001234000");
        Database db = new Database(host.app);
        db.open();
        db.insertNewFarmerWithDate(farmer, new SimpleDateFormat("MM/dd/yyyy").format(day.getTime()));
        db.close();
    }

    public static List<String> shown(Activity screen) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView grid = screen.findViewById(R.id.farmers);
        // measure(0, 0) passes UNSPECIFIED specs, and the grid is then laid out at 720 by 1280 so
        // it binds its rows before the texts are read.
        grid.measure(0, 0);
        grid.layout(0, 0, 720, 1280);
        return AppHost.visibleTexts(screen);
    }

    @Test
    public void todaysNewFarmersAreShown() throws Exception {
        Activity day = SignedIn.dayView(host);
        Activity screen = SignedIn.open(host, day, R.id.nav_farmers);
        // With no farmers yet, the screen only shows a toast.
        assertEquals("No New Farmer Added Today", ShadowToast.getTextOfLatestToast());

        added(host, "Rana Aslam", 0);
        added(host, "Old Farmer", 1);
        // The screen is reopened so it loads again after the inserts.
        screen = SignedIn.open(host, screen, R.id.nav_farmers);
        List<String> texts = shown(screen);
        assertTrue(texts.contains("Rana Aslam"));
        assertTrue(texts.contains("Multan"));
        assertFalse(texts.contains("Old Farmer"));
        // There is exactly one item, so yesterday's customer is filtered out of the adapter, not
        // just kept off screen.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.farmers)).getAdapter().getItemCount());
    }
}
