/*
 * Tests sign-in from the splash screen. login() waits for the splash to route to Login, builds
 * that activity, types the employee id and mobile number, and taps the button. The first test
 * checks what a known employee leaves in the two preference files, and that the splash, started
 * again, goes on to the day view. The second checks that a wrong or empty entry is refused and
 * that nothing is stored.
 */
package com.application.bmc.prosafe.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    private Login login(String empId, String mobile) throws Exception {
        // Splash starts Login by itself, so the intent is awaited for up to 10 seconds, and a null
        // intent means the splash never routed on.
        Intent toLogin = host.nextStarted(10000);
        assertNotNull("Splash routes on", toLogin);
        assertEquals(Login.class.getName(), toLogin.getComponent().getClassName());
        Login login = (Login) host.follow(toLogin);
        ((EditText) login.findViewById(R.id.login_empid)).setText(empId);
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        login.findViewById(R.id.login_button).performClick();
        return login;
    }

    @Test
    public void knownEmployeeIsStoredAndReachesDayView() throws Exception {
        host.launch(Splash.class);
        login("1001", "+923001234567");
        Intent again = host.nextStarted(10000);
        // After a good login the app starts the splash again rather than going straight on.
        assertEquals(Splash.class.getName(), again.getComponent().getClassName());
        SharedPreferences p = host.prefs();
        SharedPreferences s = host.app.getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
        assertTrue(p.getBoolean("isLoginChecked", false));
        assertEquals("1001", p.getString("empid", null));
        // The number typed as +923001234567 is stored without its plus sign.
        assertEquals("923001234567", p.getString("MobileNumber", null));
        assertEquals("Ali Raza", p.getString("username", null));
        assertEquals("3", p.getString("hrchylvl", null));
        // Besides the id, the employee's name, hierarchy level 3, contact radius 200 and
        // geofencing turned off are kept in the main preferences.
        assertEquals(200, p.getInt("ContactRadius", 0));
        assertFalse(p.getBoolean("GeoFencing", true));
        // The service preferences file keeps its own login flag and its own copy of the id.
        assertTrue(s.getBoolean("isUserLoginChecked", false));
        assertEquals("1001", s.getString("empid", null));

        // Following the splash intent now leads to the day view, because the login flag is set.
        host.follow(again);
        Intent day = host.nextStarted(10000);
        assertEquals(DayViewActivity.class.getName(), day.getComponent().getClassName());
    }

    @Test
    public void unknownOrEmptyIsRefusedAndStoresNothing() throws Exception {
        host.launch(Splash.class);
        // The server does not know id 9999, so its refusal comes back asynchronously and is polled
        // for.
        Login login = login("9999", "923001234567");
        assertTrue(host.waitFor(() -> "Invalid Employee ID or Mobile Number".equals(ShadowToast.getTextOfLatestToast()), 10000));
        ((EditText) login.findViewById(R.id.login_empid)).setText("");
        // With the id emptied, the check fails on the device with a different toast.
        login.findViewById(R.id.login_button).performClick();
        assertEquals("Enter Employee ID and Mobile Number", ShadowToast.getTextOfLatestToast());
        // Neither attempt may write the id or the login flag.
        assertFalse(host.prefs().contains("empid"));
        assertFalse(host.prefs().contains("isLoginChecked"));
    }
}
