package com.application.bmc.prosafe.Activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.R;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import host.AppHost;

/** The way into the app for tests: Splash, Login, Splash (the master-data download), the day view, the menu. */
public class SignedIn {

    /** Starts the program, logs employee 1001 in and returns the day view it lands on. */
    public static DayViewActivity dayView(AppHost host) throws Exception {
        host.launch(Splash.class);
        Login login = (Login) host.follow(host.nextStarted(10000));
        ((EditText) login.findViewById(R.id.login_empid)).setText("1001");
        ((EditText) login.findViewById(R.id.login_mobile)).setText("923001234567");
        login.findViewById(R.id.login_button).performClick();
        host.follow(host.nextStarted(10000));
        return (DayViewActivity) host.follow(host.nextStarted(30000));
    }

    /** Opens the navigation sheet from the screen's menu, taps the row and follows the screen it starts. */
    public static Activity open(AppHost host, Activity from, int navRow) throws Exception {
        Shadows.shadowOf(from).clickMenuItem(R.id.menubottom);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(navRow).performClick();
        Intent next = host.nextStarted(5000);
        return host.follow(next);
    }

    /** The first view under root of the given type whose text (if a TextView) is text, or any when text is null. */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Lets the main looper run what is due in the next frames (layout, spinner selections, dialog buttons). */
    public static void settle() {
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    /** Turns both location providers on (the screens require gps and network). */
    public static void providersOn(Activity activity) {
        LocationManager lm = (LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** A GPS fix in Multan, fed to the registered android.location listeners. */
    public static void fix(Activity activity) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(30.1575);
        l.setLongitude(71.4782);
        l.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) activity.getSystemService(Activity.LOCATION_SERVICE)).simulateLocation(l);
    }
}
