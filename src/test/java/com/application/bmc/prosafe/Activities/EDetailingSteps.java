/*
 * Shared steps for e-detailing tests that drive the call screen's download dialogs. openCall opens
 * an unplanned call from the day view. pdfDialog and videoDialog make a ViewPager page current,
 * press that page's button, and pass the dialog type to shown. shown polls fragment until the
 * dialog fragment is attached. download and row then work on the dialog's list and on the progress
 * dialog that the Download button opens.
 */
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

/** Steps the e-detailing tests share: the call screen's dialogs. */
public class EDetailingSteps {



    public static ExePlannedActivity openCall(AppHost host, DayViewActivity day) throws Exception {
        return (ExePlannedActivity) SignedIn.open(host, day, R.id.nav_unplanned_call);
    }

    /** The E-Detailing tab's menu button: the PDF download dialog. */
    public static FullScreenDialog pdfDialog(AppHost host, ExePlannedActivity call) {
        ((ViewPager) call.findViewById(R.id.container)).setCurrentItem(1);
        // Page 1 is made current before the menu button is looked up on the activity and clicked.
        call.findViewById(R.id.pdfMenu).performClick();
        return (FullScreenDialog) shown(host, call, FullScreenDialog.class);
    }

    /** The Videos tab's list button: the video download dialog. */
    public static FullScreenDialogVideo videoDialog(AppHost host, ExePlannedActivity call) {
        ((ViewPager) call.findViewById(R.id.container)).setCurrentItem(2);
        // The list button is looked up inside the Frag_Videos fragment's own view instead of on
        // the activity.
        fragment(call, Frag_Videos.class).getView().findViewById(R.id.list).performClick();
        return (FullScreenDialogVideo) shown(host, call, FullScreenDialogVideo.class);
    }

    private static DialogFragment shown(AppHost host, ExePlannedActivity call, Class<? extends DialogFragment> type) {
        // The dialog fragment is attached after the click, so the lookup is polled for up to 2000
        // ms. If it times out, the second lookup gives null, and the callers' cast passes that
        // null on.
        host.waitFor(() -> fragment(call, type) != null, 2000);
        return fragment(call, type);
    }

    /**
     * Scans the attached fragments in the manager's order and returns the first one of the type,
     * or null if there is none.
     */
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
        // The latest dialog right after the click is taken as the progress dialog. The instanceof
        // check fails the test if the click showed something else, such as an alert.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress instanceof ProgressDialog);
        // The dialog must close within 10 s with its progress at 100, so a download dismissed part
        // way fails here.
        assertTrue(host.waitFor(() -> !progress.isShowing(), 10000));
        assertEquals(100, ((ProgressDialog) progress).getProgress());
    }

    public static View row(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so this
        // throws a NullPointerException for such positions.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
