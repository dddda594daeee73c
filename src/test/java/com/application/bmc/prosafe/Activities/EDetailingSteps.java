package com.application.bmc.prosafe.Activities;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.R;

import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

/** Steps the e-detailing tests share: the program's start up to the day view, and a row of the menu sheet. */
public class EDetailingSteps {

    public static DayViewActivity dayView(AppHost host) throws Exception {
        host.launch(Splash.class);
        Login login = (Login) host.follow(host.nextStarted(10000));
        ((EditText) login.findViewById(R.id.login_empid)).setText("1001");
        ((EditText) login.findViewById(R.id.login_mobile)).setText("923001234567");
        login.findViewById(R.id.login_button).performClick();
        host.follow(host.nextStarted(10000));
        return (DayViewActivity) host.follow(host.nextStarted(20000));
    }

    /** Opens the menu sheet from the action bar and taps one of its nav_* rows; returns what it started. */
    public static Intent menuRow(AppHost host, Activity from, int rowId) {
        shadowOf(from).clickMenuItem(R.id.menubottom);
        ShadowDialog.getLatestDialog().findViewById(rowId).performClick();
        return host.nextStarted(5000);
    }
}
