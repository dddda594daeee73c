package com.application.bmc.prosafe.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.R;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import host.AppHost;

/** Steps the customer-screen tests share: log in from the start, open a screen from the navigation sheet. */
public class MenuSteps {

    /** Splash, Login as employee 1001, Splash again, DayView: the program's own start. */
    public static Activity dayView(AppHost host) throws Exception {
        host.launch(Splash.class);
        Login login = (Login) host.follow(host.nextStarted(10000));
        ((EditText) login.findViewById(R.id.login_empid)).setText("1001");
        ((EditText) login.findViewById(R.id.login_mobile)).setText("+923001234567");
        login.findViewById(R.id.login_button).performClick();
        host.follow(host.nextStarted(10000));
        Intent day = host.nextStarted(20000);
        assertEquals(DayViewActivity.class.getName(), day.getComponent().getClassName());
        return host.follow(day);
    }

    /** Opens the navigation sheet from the action bar of this screen and taps the row; returns the screen it starts. */
    public static Activity open(AppHost host, Activity from, int navRow) throws Exception {
        Shadows.shadowOf(from).clickMenuItem(R.id.menubottom);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(navRow).performClick();
        Intent next = host.nextStarted(5000);
        assertNotNull("the row starts a screen", next);
        return host.follow(next);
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
}
