package com.application.bmc.prosafe.Activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.FileProvider;

import com.application.bmc.prosafe.Activities.AddNewCustomer.NewCustomerHistory;
import com.application.bmc.prosafe.Activities.AddNewFarmer.AddNewFarmer;
import com.application.bmc.prosafe.Activities.Attendance.Saved_Attendance;
import com.application.bmc.prosafe.Activities.ContactPoint.ContactPointVisitActivity;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.DocLoctionReset.DocLocationReset;
import com.application.bmc.prosafe.Activities.DocLoctionReset.Saved_DocLocRes;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.ExePlannedActivity;
import com.application.bmc.prosafe.Activities.Farmers.FarmersActivity;
import com.application.bmc.prosafe.Activities.NewDoctors.NewDoctorActivtiy;
import com.application.bmc.prosafe.Activities.NewDoctors.SavedNewDoctors;
import com.application.bmc.prosafe.Activities.PdfViewer.PdfFileSelectionActivity;
import com.application.bmc.prosafe.Activities.PdfViewer.PdfViewerActivity;
import com.application.bmc.prosafe.Activities.Quiz.QuizActivity;
import com.application.bmc.prosafe.Activities.Quiz.Saved_QuizActivity;
import com.application.bmc.prosafe.Activities.SavedCalls.Saved_Calls;
import com.application.bmc.prosafe.Activities.SavedContactPoint.SavedManagerExeActivity;
import com.application.bmc.prosafe.Activities.SurveyForm.Saved_Survey;
import com.application.bmc.prosafe.Activities.SurveyForm.Survey_Activity;
import com.application.bmc.prosafe.Activities.Videos_eDetailing.VideosListActivity;
import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.R;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * App-wide values and helpers: the main preferences file, the default server roots Splash seeds
 * into it, flags shared between screens, the day's log file and the navigation menu.
 */
public class ExtraClass {

    /** Name of the main preferences file (empid, username, BaseUrl, ...). */
    public static final String MyPREFERENCES = "ProSafePrefs";

    /** Default roots, copied by Splash into BaseUrl, MobileServiceUrl and AddDoctorUrl. */
    public static String URL = "http://127.0.0.1:6014/";
    public static String urlCall = "http://127.0.0.1:6015/";
    public static String adddoctorurl = "http://127.0.0.1:6015/";
    /** Root of the weather API (Retrofit base URL). */
    public static String WeatherApiUrl = "http://127.0.0.1:6014/";

    /** Set by the saved-data adapters: true when the list shows real rows, not the placeholder. */
    public static boolean isOk;
    /** The call being opened in ExePlannedActivity is planned (from the day plan). */
    public static boolean isplanned;
    /** The call being opened is for one customer (not a group call). */
    public static boolean isSingle;

    private static final String LOG_FOLDER = "ProSafeLogs";

    /**
     * Appends a timestamped line to the day's log file, ProSafeLogs/Logs_ddMMyyyy.log in the
     * external cache directory. Called with empty arguments it only makes sure the file exists.
     */
    public static synchronized void Log(String msg, String tag) {
        Context context = MainApplication.getAppContext();
        if (context == null) {
            return;
        }
        File dir = context.getExternalCacheDir();
        if (dir == null) {
            dir = context.getCacheDir();
        }
        File logDir = new File(dir, LOG_FOLDER);
        if (!logDir.exists()) {
            logDir.mkdirs();
        }
        String day = new SimpleDateFormat("ddMMyyyy", Locale.US).format(new Date());
        File logFile = new File(logDir, "Logs_" + day + ".log");
        try {
            FileWriter writer = new FileWriter(logFile, true);
            try {
                if (msg.length() > 0 || tag.length() > 0) {
                    String time = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss", Locale.US).format(new Date());
                    writer.write(time + " [" + tag + "] " + msg + "\n");
                }
            } finally {
                writer.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** Opens an e-mail (or any share target) with the given files attached. */
    public static void sendReport(Activity activity, String subject, String body, List<String> attachmentPaths) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (String path : attachmentPaths) {
            File file = new File(path);
            if (file.exists()) {
                uris.add(FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", file));
            }
        }
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, body);
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        activity.startActivity(Intent.createChooser(intent, "Send report"));
    }

    /** The app's navigation menu: one row per screen, plus refresh and logout. */
    public static void BottomSheet(final Activity activity) {
        final BottomSheetDialog dialog = new BottomSheetDialog(activity);
        View sheet = activity.getLayoutInflater().inflate(R.layout.bottom_sheet_menu, null);
        dialog.setContentView(sheet);

        View.OnClickListener onRow = new View.OnClickListener() {
            @Override
            public void onClick(View row) {
                dialog.dismiss();
                open(activity, row.getId());
            }
        };
        ViewGroup rows = sheet.findViewById(R.id.nav_menu);
        for (int i = 0; i < rows.getChildCount(); i++) {
            rows.getChildAt(i).setOnClickListener(onRow);
        }
        dialog.show();
    }

    /** Opens the screen or runs the action of a menu row (nav_* id); the Day view's tiles use it too. */
    public static void open(Activity activity, int id) {
        if (id == R.id.nav_refresh) {
            new RefreshData(activity);
        } else if (id == R.id.nav_unplanned_call) {
            // The call form lets the user switch to a group call.
            isplanned = false;
            isSingle = true;
            activity.startActivity(new Intent(activity, ExePlannedActivity.class));
        } else if (id == R.id.nav_logout) {
            logout(activity);
        } else {
            Class<?> screen = screenFor(id);
            if (screen != null) {
                activity.startActivity(new Intent(activity, screen));
            }
        }
    }

    private static Class<?> screenFor(int id) {
        if (id == R.id.nav_dayview) return DayViewActivity.class;
        if (id == R.id.nav_sample_details) return SampleDetails.class;
        if (id == R.id.nav_saved_calls) return Saved_Calls.class;
        if (id == R.id.nav_contact_point) return ContactPointVisitActivity.class;
        if (id == R.id.nav_saved_contact_points) return SavedManagerExeActivity.class;
        if (id == R.id.nav_survey) return Survey_Activity.class;
        if (id == R.id.nav_saved_surveys) return Saved_Survey.class;
        if (id == R.id.nav_quiz) return QuizActivity.class;
        if (id == R.id.nav_saved_quizzes) return Saved_QuizActivity.class;
        if (id == R.id.nav_attendance) return Saved_Attendance.class;
        if (id == R.id.nav_add_farmer) return AddNewFarmer.class;
        if (id == R.id.nav_farmers) return FarmersActivity.class;
        if (id == R.id.nav_new_customer_history) return NewCustomerHistory.class;
        if (id == R.id.nav_new_customer) return NewDoctorActivtiy.class;
        if (id == R.id.nav_saved_new_customers) return SavedNewDoctors.class;
        if (id == R.id.nav_location_request) return DocLocationReset.class;
        if (id == R.id.nav_saved_location_requests) return Saved_DocLocRes.class;
        if (id == R.id.nav_pdf_reading) return PdfViewerActivity.class;
        if (id == R.id.nav_pdf_sessions) return PdfFileSelectionActivity.class;
        if (id == R.id.nav_videos) return VideosListActivity.class;
        return null;
    }

    /** Forgets the login (Splash and BmcService check these flags) and shows Login alone. */
    private static void logout(Activity activity) {
        SharedPreferences settings = activity.getSharedPreferences(MyPREFERENCES, Context.MODE_PRIVATE);
        settings.edit().putBoolean("isLoginChecked", false).commit();
        SharedPreferences settings_bmcService = activity.getSharedPreferences(
                MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
        settings_bmcService.edit().putBoolean("isUserLoginChecked", false).commit();

        Intent intent = new Intent(activity, Login.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }
}
