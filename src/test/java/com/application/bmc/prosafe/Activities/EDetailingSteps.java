package com.application.bmc.prosafe.Activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.ExePlannedActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_Videos;
import com.application.bmc.prosafe.DownloadPdf.FullScreenDialog;
import com.application.bmc.prosafe.DownloadVideo.FullScreenDialogVideo;
import com.application.bmc.prosafe.R;

import org.robolectric.shadows.ShadowDialog;

import host.AppHost;

/** Steps the e-detailing tests share: the program's start up to the day view, the menu sheet, the call screen's dialogs. */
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

    public static ExePlannedActivity openCall(AppHost host, DayViewActivity day) throws Exception {
        return (ExePlannedActivity) host.follow(menuRow(host, day, R.id.nav_unplanned_call));
    }

    /** The E-Detailing tab's menu button: the PDF download dialog. */
    public static FullScreenDialog pdfDialog(AppHost host, ExePlannedActivity call) {
        ((ViewPager) call.findViewById(R.id.container)).setCurrentItem(1);
        call.findViewById(R.id.pdfMenu).performClick();
        return (FullScreenDialog) shown(host, call, FullScreenDialog.class);
    }

    /** The Videos tab's list button: the video download dialog. */
    public static FullScreenDialogVideo videoDialog(AppHost host, ExePlannedActivity call) {
        ((ViewPager) call.findViewById(R.id.container)).setCurrentItem(2);
        fragment(call, Frag_Videos.class).getView().findViewById(R.id.list).performClick();
        return (FullScreenDialogVideo) shown(host, call, FullScreenDialogVideo.class);
    }

    private static DialogFragment shown(AppHost host, ExePlannedActivity call, Class<? extends DialogFragment> type) {
        host.waitFor(() -> fragment(call, type) != null, 2000);
        return fragment(call, type);
    }

    public static <T extends Fragment> T fragment(ExePlannedActivity call, Class<T> type) {
        for (Fragment f : call.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        return null;
    }

    /** Presses the dialog's Download button and waits for its progress dialog to reach 100 and close. */
    public static void download(AppHost host, Dialog dialog) {
        dialog.findViewById(R.id.downloadBtn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        assertTrue(host.waitFor(() -> !progress.isShowing(), 10000));
        assertEquals(100, ((ProgressDialog) progress).getProgress());
    }

    public static View row(RecyclerView list, int position) {
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
