package com.application.bmc.prosafe.Activities;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.R;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import host.AppHost;

/** The steps the tests share: the program's start up to the day view, the menu sheet, the device, and reads. */
public class SignedIn {

    /** Starts the program, logs employee 1001 in and returns the day view it lands on. */
    public static DayViewActivity dayView(AppHost host) throws Exception {
        return dayView(host, "1001", "923001234567");
    }

    /** Splash, Login with "remember me", Splash with the master-data download, the day view. */
    public static DayViewActivity dayView(AppHost host, String empId, String mobile) throws Exception {
        host.launch(Splash.class);
        Login login = (Login) host.follow(host.nextStarted(10000));
        ((EditText) login.findViewById(R.id.login_empid)).setText(empId);
        ((EditText) login.findViewById(R.id.login_mobile)).setText(mobile);
        ((CheckBox) login.findViewById(R.id.login_remember)).setChecked(true);
        login.findViewById(R.id.login_button).performClick();
        host.follow(host.nextStarted(10000));
        Intent day = host.nextStarted(30000);
        if (day == null || !day.getComponent().getClassName().equals(DayViewActivity.class.getName())) {
            throw new AssertionError("Splash did not open the Day view: " + day);
        }
        return (DayViewActivity) host.follow(day);
    }

    /** Opens the navigation sheet from the screen's menu and taps the row; returns what it started. */
    public static Intent row(AppHost host, Activity from, int navRow) {
        Shadows.shadowOf(from).clickMenuItem(R.id.menubottom);
        ShadowDialog.getLatestDialog().findViewById(navRow).performClick();
        Intent next = host.nextStarted(5000);
        assertNotNull("the row starts a screen", next);
        return next;
    }

    /** Opens the navigation sheet row and follows the screen it starts. */
    public static Activity open(AppHost host, Activity from, int navRow) throws Exception {
        return host.follow(row(host, from, navRow));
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
    public static void providersOn(AppHost host) {
        LocationManager lm = (LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Shadows.shadowOf(lm).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
    }

    /** Turns location on and gives the registered android.location listeners this GPS fix. */
    public static Location fix(AppHost host, double lat, double lng) {
        providersOn(host);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        Shadows.shadowOf((LocationManager) host.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        host.waitFor(() -> true, 0);
        return fix;
    }

    /** Takes the device off the network (ConnectionDetector then reports no connection); returns the network it had. */
    public static NetworkInfo offline(AppHost host) {
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo had = cm.getActiveNetworkInfo();
        Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        return had;
    }

    public static void online(AppHost host, NetworkInfo network) {
        ConnectivityManager cm = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        Shadows.shadowOf(cm).setActiveNetworkInfo(network);
    }

    /** Presses a button (AlertDialog.BUTTON_POSITIVE, ...) of the alert dialog shown last. */
    public static void answer(int button) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
    }

    /** Taps the row at this position of a list on screen. */
    public static void tap(RecyclerView list, int position) {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    /** Waits until the latest toast reads this text. */
    public static boolean toast(AppHost host, String text) {
        return host.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()), 10000);
    }

    /** The activity's visible texts after laying it out at a phone's size. */
    public static List<String> texts(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2560, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 2560);
        return AppHost.visibleTexts(activity);
    }

    /** The first column of a query on the app's database, as strings. */
    public static List<String> column(AppHost host, String sql, String... args) {
        List<String> values = new ArrayList<>();
        try (Cursor c = new Database.Helper(host.app).getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }
}
