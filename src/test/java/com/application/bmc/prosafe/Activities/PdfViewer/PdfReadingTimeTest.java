package com.application.bmc.prosafe.Activities.PdfViewer;

import com.application.bmc.prosafe.Activities.SignedIn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.EDetailingSteps;
import com.application.bmc.prosafe.Activities.PdfViewer.database.DatabaseHandler;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.Callbacks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

/** The menu's PDF reading screen books seconds per page; the sessions screen shows what was booked. */
@RunWith(RobolectricTestRunner.class)
public class PdfReadingTimeTest extends AppTest {

    private void idle(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    @Test
    public void pageTimesAreBookedAndReviewed() throws Exception {
        DayViewActivity day = SignedIn.dayView(host);
        Intent reading = SignedIn.row(host, day, R.id.nav_pdf_reading);
        assertEquals(PdfViewerActivity.class.getName(), reading.getComponent().getClassName());
        ActivityController<PdfViewerActivity> screen = Robolectric.buildActivity(PdfViewerActivity.class, reading).create().start().resume();
        // pdfium can't load here, so the viewer never reports a load or a page. Once the view has a
        // size it hands the screen's listeners to its Callbacks (and drops them on the load error);
        // the test gives them what the viewer would report for a 3-page file.
        PDFView view = screen.get().findViewById(R.id.pdfView);
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        Field field = PDFView.class.getDeclaredField("callbacks");
        field.setAccessible(true);
        Callbacks viewer = (Callbacks) field.get(view);

        viewer.callOnLoadComplete(3);
        viewer.callOnPageChange(0, 3);
        idle(5);
        viewer.callOnPageChange(1, 3);
        assertEquals("1   3", ShadowToast.getTextOfLatestToast());
        idle(3);
        viewer.callOnPageChange(0, 3);
        idle(2);
        viewer.callOnPageChange(2, 3);
        screen.pause().stop().destroy();
        idle(1);

        DatabaseHandler db = new DatabaseHandler(host.app);
        assertEquals(7, db.getFileDataByPageNumber(1, 0).get(0).getTimeCount());
        assertEquals(3, db.getFileDataByPageNumber(1, 1).get(0).getTimeCount());

        Intent sessions = SignedIn.row(host, day, R.id.nav_pdf_sessions);
        PdfFileSelectionActivity files = (PdfFileSelectionActivity) host.follow(sessions);
        ListView fileList = files.findViewById(R.id.fileList);
        assertEquals(1, fileList.getAdapter().getCount());
        assertEquals("First File", ((TextView) fileList.getChildAt(0).findViewById(R.id.date)).getText().toString());
        shadowOf(fileList).performItemClick(0);
        Intent detail = host.nextStarted(2000);
        assertEquals(1L, detail.getLongExtra("FileId", 0));
        FileDetailList records = (FileDetailList) host.follow(detail);
        View row = ((ListView) records.findViewById(R.id.recordList)).getChildAt(0);
        // The file's last record: page 1, 3 seconds.
        assertEquals("1", ((TextView) row.findViewById(R.id.date)).getText().toString());
        assertEquals("0:3", ((TextView) row.findViewById(R.id.latitude)).getText().toString());
    }
}
