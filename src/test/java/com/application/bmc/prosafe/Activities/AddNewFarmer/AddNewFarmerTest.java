/*
 * Robolectric tests of the add-new-farmer dialog opened from the navigation menu. They fill the
 * form, take a photo through a simulated camera result, and then either send to the test server,
 * keep the farmer locally, or resend from the list. Each test opens the screen and dialog, then
 * checks toasts, the farmer uploads the test server recorded, the FarmerNewAdd rows in the local
 * Database, and the photo upload queue read through getDummyImg. The setup method runs before each
 * test and builds the Database handle used by the kept() helper.
 */
package com.application.bmc.prosafe.Activities.AddNewFarmer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.AddNewFarmer.Models.FarmerNewAdd;
import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.util.List;
import java.util.Map;

import standin.Uploads;

@RunWith(RobolectricTestRunner.class)
public class AddNewFarmerTest extends AppTest {

    /**
     * Handle to the app database, built in start from the test application; each read opens and
     * closes it around one query.
     */
    Database db;

    @Before
    public void start() throws Exception {
        // FileProvider keeps the roots it read in a static map; each test has its own files folder.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        // The field is private, so reflection must make it accessible before the static map can be
        // read and cleared.
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        db = new Database(host.app);
    }

    /** The farmer screen from the menu, with its new-farmer dialog open. */
    private AddNewFarmer.Frag_AddNewFarmer openForm(Activity screen) {
        screen.findViewById(R.id.add_new_farmer).performClick();
        // The dialog fragment is added through a transaction on the main looper, so the looper is
        // idled first; otherwise findFragmentByTag could still return null.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        return (AddNewFarmer.Frag_AddNewFarmer) screen.getFragmentManager().findFragmentByTag("dialog");
    }

    private static void set(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Index 1 is chosen for every spinner; the validation test shows the form refuses a farmer
     * type left at index 0. Both crop rows are filled, so the check pairing crop type 1 with its
     * acreage passes unless a test clears one of them.
     */
    private static void fill(View form, String phone) {
        ((Spinner) form.findViewById(R.id.farmertype)).setSelection(1);
        set(form, R.id.ed_doc_name, "Rana Aslam");
        ((Spinner) form.findViewById(R.id.farmerclass)).setSelection(1);
        set(form, R.id.ed_doc_address, "Chak 12");
        ((Spinner) form.findViewById(R.id.city)).setSelection(1);
        set(form, R.id.ed_doc_phone_num, phone);
        set(form, R.id.croptype, "Wheat");
        set(form, R.id.cropacreage, "4");
        set(form, R.id.croptype1, "Cotton");
        set(form, R.id.cropacreage1, "2");
    }

    /** Taps "+", lets the camera write a photo and return, and waits for the compressed photo in the strip. */
    private void takePhoto(Activity screen, AddNewFarmer.Frag_AddNewFarmer form) throws Exception {
        // Tapping position 0 of the image strip starts the camera for a result; the shadow records
        // the intent instead of launching anything.
        SignedIn.tap(form.recyclerViewImg, 0);
        ShadowActivity.IntentForResult camera = Shadows.shadowOf(screen).getNextStartedActivityForResult();
        Bitmap picture = Bitmap.createBitmap(200, 150, Bitmap.Config.ARGB_8888);
        // The test writes a 200x150 JPEG at quality 95 into form.photoFile, the file the camera
        // was asked to fill, before reporting success.
        try (FileOutputStream out = new FileOutputStream(form.photoFile)) {
            picture.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The result comes back with null data, so the only picture available is the one written
        // to photoFile above.
        Shadows.shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);
        // The photo is added asynchronously, so the test polls for up to 30000 ms until statusList
        // reaches two entries.
        assertTrue(host.waitFor(() -> form.statusList.size() == 2, 30000));
    }

    /**
     * Reads every FarmerNewAdd row kept on the device.
     */
    private List<FarmerNewAdd> kept() {
        db.open();
        List<FarmerNewAdd> rows = db.getAllFarmerNewAdd();
        db.close();
        return rows;
    }

    @Test
    public void farmerWithPhotoIsSentAndListed() throws Exception {
        Activity screen = SignedIn.open(host, SignedIn.dayView(host), R.id.nav_add_farmer);
        AddNewFarmer.Frag_AddNewFarmer form = openForm(screen);
        fill(form.rootView, "03001112233");
        takePhoto(screen, form);
        String photo = form.statusList.get(0).getImg_name_str();
        // Taking the photo already queues it: the first pending image for employee 1001 points at
        // photoFile's absolute path.
        db.open();
        assertEquals(form.photoFile.getAbsolutePath(), db.getDummyImg("1001").get(0).getImgPath());
        db.close();

        form.rootView.findViewById(R.id.sendbutton).performClick();
        // Send asks for confirmation; the positive answer sends to the server now, while the last
        // test shows that the negative answer keeps the farmer locally.
        SignedIn.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.toast(host, "Farmer Added Successfully"));
        // Each recorded farmer upload holds the JSON item sent, carrying the form values, employee
        // 1001 from the signed-in session, and an image field that contains the photo's name.
        Uploads.Received sent = host.server.uploads.farmers.get(0);
        assertEquals("Rana Aslam", sent.item.get("FirstName").getAsString());
        assertEquals("1001", sent.item.get("EmployeeID").getAsString());
        assertTrue(sent.item.get("imagefileNameObject").getAsString().contains(photo));
        // After a successful send, exactly one row is kept, marked Synced, and the second crop
        // type is saved with it.
        List<FarmerNewAdd> rows = kept();
        assertEquals(1, rows.size());
        assertEquals("Synced", rows.get(0).getIsExecuted());
        assertEquals("Cotton", rows.get(0).getFarmerCropType1());
        // The dialog closes after the send completes, so the test waits up to 2000 ms before
        // counting the list, which then shows the new farmer.
        assertTrue(host.waitFor(() -> form.getDialog() == null, 2000));
        assertEquals(1, ((RecyclerView) screen.findViewById(R.id.list)).getAdapter().getItemCount());
    }

    @Test
    public void formRefusesMissingFieldsDuplicatesAndDeletesPhotos() throws Exception {
        Activity screen = SignedIn.open(host, SignedIn.dayView(host), R.id.nav_add_farmer);
        AddNewFarmer.Frag_AddNewFarmer form = openForm(screen);
        View root = form.rootView;
        // Each press of send stops at the first field that is missing, in the order type, name,
        // phone, then crop acreage 1; each step fills only enough to reach the next message.
        root.findViewById(R.id.sendbutton).performClick();
        assertTrue(SignedIn.toast(host, "Provide Farmer Type"));
        ((Spinner) root.findViewById(R.id.farmertype)).setSelection(1);
        root.findViewById(R.id.sendbutton).performClick();
        assertTrue(SignedIn.toast(host, "Provide Farmer Name"));
        fill(root, "");
        root.findViewById(R.id.sendbutton).performClick();
        assertTrue(SignedIn.toast(host, "Provide Farmer Phone #"));
        set(root, R.id.ed_doc_phone_num, "923005550001");
        set(root, R.id.cropacreage1, "");
        root.findViewById(R.id.sendbutton).performClick();
        // Crop acreage 1 was cleared while crop type 1 still reads Cotton, so the pairing rule
        // between those two fields refuses the form.
        assertTrue(SignedIn.toast(host, "Provide Crop Acerage 1 as you Selected Crop Type "));

        // A photo taken then deleted leaves nothing queued for upload.
        takePhoto(screen, form);
        Shadows.shadowOf(Looper.getMainLooper()).idle();
        RecyclerView strip = form.recyclerViewImg;
        // The strip only creates view holders during layout; measuring and laying it out at
        // 720x300 makes position 0 available for the long click below.
        strip.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 720, 300);
        // A long click on position 0 asks to delete that photo; confirming removes it from the
        // strip, leaving one entry, and from the upload queue.
        strip.findViewHolderForAdapterPosition(0).itemView.performLongClick();
        SignedIn.answer(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, form.statusList.size());
        db.open();
        assertTrue(db.getDummyImg("1001").isEmpty());
        db.close();

        // The mobile number of a known customer: the server refuses, the form stays, nothing is kept.
        set(root, R.id.cropacreage1, "2");
        root.findViewById(R.id.sendbutton).performClick();
        SignedIn.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.toast(host, "Farmer Already Added"));
        // The upload is still recorded, with the reply Already Executed, alongside the Farmer
        // Already Added toast.
        assertEquals("Already Executed", host.server.uploads.farmers.get(0).reply);
        assertTrue(form.getDialog().isShowing());
        assertTrue(kept().isEmpty());
    }

    @Test
    public void farmerKeptForLaterIsResentFromTheList() throws Exception {
        Activity screen = SignedIn.open(host, SignedIn.dayView(host), R.id.nav_add_farmer);
        AddNewFarmer.Frag_AddNewFarmer form = openForm(screen);
        fill(form.rootView, "03001112233");
        form.rootView.findViewById(R.id.sendbutton).performClick();
        // The negative answer saves the farmer only locally, as NotSynced, and nothing reaches the
        // server.
        SignedIn.answer(AlertDialog.BUTTON_NEGATIVE);
        assertTrue(SignedIn.toast(host, "New Farmer Added in your Local Database"));
        assertEquals("NotSynced", kept().get(0).getIsExecuted());
        assertTrue(host.server.uploads.farmers.isEmpty());

        RecyclerView list = screen.findViewById(R.id.list);
        // Tapping the kept row and confirming resends it; the row becomes Synced and keeps both
        // crop type 1 and acreage 1.
        SignedIn.tap(list, 0);
        SignedIn.answer(AlertDialog.BUTTON_POSITIVE);
        assertTrue(SignedIn.toast(host, "Farmer Added Successfully"));
        assertEquals("Cotton", host.server.uploads.farmers.get(0).item.get("CropType1").getAsString());
        FarmerNewAdd row = kept().get(0);
        assertEquals("Synced", row.getIsExecuted());
        assertEquals("Cotton", row.getFarmerCropType1());
        assertEquals("2", row.getFarmerCropAcreage1());

        // A second tap on a Synced row is refused on the device with a toast, so the server still
        // holds one upload.
        SignedIn.tap(list, 0);
        assertTrue(SignedIn.toast(host, "Farmer Already Saved"));
        assertEquals(1, host.server.uploads.farmers.size());
    }
}
