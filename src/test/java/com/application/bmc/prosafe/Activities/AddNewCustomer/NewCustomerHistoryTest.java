/*
 * Robolectric test of the new-customer history screen. It adds two farmers through the FarmersTest
 * helpers, opens the screen from the day view's navigation menu, and checks which names the list
 * shows.
 */
package com.application.bmc.prosafe.Activities.AddNewCustomer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Farmers.FarmersTest;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NewCustomerHistoryTest extends AppTest {

    @Test
    public void todaysNewCustomersAreShown() throws Exception {
        Activity day = SignedIn.dayView(host);
        // Only the third argument differs between the two farmers, 0 here and 1 below, and the
        // assertions expect the 0 entry to be listed and the 1 entry to be left out.
        FarmersTest.added(host, "Rana Aslam", 0);
        FarmersTest.added(host, "Old Farmer", 1);
        Activity screen = SignedIn.open(host, day, R.id.nav_new_customer_history);
        List<String> texts = FarmersTest.shown(screen);
        assertTrue(texts.contains("Rana Aslam"));
        assertFalse(texts.contains("Old Farmer"));
        // Counting adapter items as well as texts catches an extra row whose text is not checked:
        // the list must hold exactly one entry.
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.farmers)).getAdapter().getItemCount());
    }
}
