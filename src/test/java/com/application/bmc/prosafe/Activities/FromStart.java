package com.application.bmc.prosafe.Activities;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.R;

import java.util.List;

import host.AppHost;

/** The way a user reaches the Day view (Splash, Login with "remember me", Splash with the download), and test reads. */
public final class FromStart {

    private FromStart() {
    }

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
        List<String> values = new java.util.ArrayList<>();
        try (Cursor c = new Database.Helper(host.app).getReadableDatabase().rawQuery(sql, args)) {
            while (c.moveToNext()) {
                values.add(c.getString(0));
            }
        }
        return values;
    }
}
