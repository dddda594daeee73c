/*
 * Exercises the new-customer tab of the call screen: saving a customer, listing saved ones,
 * loading one back for update, showing its details and deleting it. The test finds the view of the
 * Frag_NewDoc fragment among the call's fragments, fills in its fields, taps sendbutton, and reads
 * the outcome back from the database through saved(). The saved rows are listed in an alert dialog
 * opened by docsave, and drawn() lays that dialog out so its RecyclerView creates rows that can be
 * tapped. Every block works on the same form and the same table, so each one depends on what the
 * block before it left saved.
 */
package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.SignedIn;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_NewDoc;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocNew;
import com.application.bmc.prosafe.AppTest;
import com.application.bmc.prosafe.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class NewCustomerTabTest extends AppTest {

    /**
     * Opens a fresh Database, reads all new-customer rows and closes it again, so each call sees
     * what the last tap committed.
     */
    private List<DocNew> saved() {
        Database db = new Database(host.app);
        db.open();
        List<DocNew> docs = db.getNewDoc();
        db.close();
        return docs;
    }

    /** Draws the latest dialog at a phone's size, so its list has rows, and returns its window's root. */
    private static View drawn(android.app.Dialog dialog) {
        // A RecyclerView binds children only after layout, so measuring exactly 720 wide and at
        // most 1280 high, then laying out at the measured height, gives getChildAt(0) a row to
        // click.
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 720, root.getMeasuredHeight());
        return root;
    }

    @Test
    public void customerIsSavedListedUpdatedAndDeleted() throws Exception {
        // Submitting row 1 of the day view opens the call screen, and the form is the view of
        // whichever fragment is a Frag_NewDoc; form stays null if there is none.
        ExePlannedActivity call = PlannedCallTest.submit(host, CallSteps.dayView(host), 1);
        View form = null;
        for (Fragment f : call.getSupportFragmentManager().getFragments()) {
            if (f instanceof Frag_NewDoc) {
                form = f.getView();
            }
        }
        // The photo strip starts with its add tile, which opens the camera chooser.
        RecyclerView photos = form.findViewById(R.id.recycler_view);
        SignedIn.texts(call); // lays the screen out
        // A single item means the strip holds only its add tile and no photos yet.
        assertEquals(1, photos.getAdapter().getItemCount());
        photos.getChildAt(0).performClick();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();

        ((Spinner) form.findViewById(R.id.customertype)).setSelection(1);
        ((Spinner) form.findViewById(R.id.city)).setSelection(1);
        ((EditText) form.findViewById(R.id.ed_doc_name)).setText("Rana Tariq");
        ((EditText) form.findViewById(R.id.ed_doc_phone_num)).setText("3001112233");
        ((EditText) form.findViewById(R.id.ed_doc_cnic_num)).setText("3610312345671");
        ((TextView) form.findViewById(R.id.female)).performClick();
        form.findViewById(R.id.sendbutton).performClick();
        // The phone number typed without a prefix is stored with "+92" in front, so 3001112233 is
        // saved as +923001112233.
        assertEquals("+923001112233", saved().get(0).getDoc_phone_num());

        // Update from the saved list keeps one "+92".
        form.findViewById(R.id.docsave).performClick();
        RecyclerView list = drawn(ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.recycler_view_doc_new_add);
        // Update on the first listed row loads that customer back into the form, and the phone
        // field shows the number without its prefix.
        list.getChildAt(0).findViewById(R.id.update).performClick();
        assertEquals("3001112233", ((EditText) form.findViewById(R.id.ed_doc_phone_num)).getText().toString());
        ((EditText) form.findViewById(R.id.ed_doc_name)).setText("Rana Tariq Mehmood");
        form.findViewById(R.id.sendbutton).performClick();
        assertEquals("Rana Tariq Mehmood", saved().get(0).getDoc_name());
        // Saving again after editing the name updates the same row instead of adding one, and the
        // phone number still carries only one prefix.
        assertEquals("+923001112233", saved().get(0).getDoc_phone_num());

        // The info dialog shows the city and the gender each in its own field.
        form.findViewById(R.id.docsave).performClick();
        list = drawn(ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.recycler_view_doc_new_add);
        // A long click on the row opens the info dialog, which is laid out the same way before its
        // fields are read.
        list.getChildAt(0).performLongClick();
        View info = drawn(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(saved().get(0).getCity(), ((TextView) info.findViewById(R.id.farmer_city_value)).getText().toString());
        assertEquals("female", ((TextView) info.findViewById(R.id.farmer_gender_value)).getText().toString());
        ShadowAlertDialog.getLatestAlertDialog().dismiss();

        // list still points at the list dialog's RecyclerView from before the info dialog, and
        // deleting its only row empties the table.
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        assertTrue(saved().isEmpty());

        // Two customers who both leave the optional email empty are both saved.
        fill(form, "Ali Raza", "3004445566", "3610300000001");
        fill(form, "Bilal Khan", "3007778899", "3610300000002");
        // fill taps Save once for each customer, which leaves exactly two rows.
        assertEquals(2, saved().size());

        // A customer loaded for update and then deleted from the list leaves the form saving new ones.
        form.findViewById(R.id.docsave).performClick();
        list = drawn(ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.recycler_view_doc_new_add);
        // Loading row 0 for update puts the form into update mode, and the second docsave tap
        // reopens the list to delete that same row.
        list.getChildAt(0).findViewById(R.id.update).performClick();
        form.findViewById(R.id.docsave).performClick();
        list = drawn(ShadowAlertDialog.getLatestAlertDialog()).findViewById(R.id.recycler_view_doc_new_add);
        list.getChildAt(0).findViewById(R.id.delete).performClick();
        // The send button's label going back to Save shows the form left update mode when its
        // customer was deleted.
        assertEquals("Save", ((TextView) form.findViewById(R.id.sendbutton)).getText().toString());
        fill(form, "Chaudhry Asif", "3001231234", "3610300000003");
        // One row was deleted and one was added, so the count is back at 2 and the save did not
        // overwrite anything.
        assertEquals(2, saved().size());
    }

    /**
     * Sets customer type and city to spinner position 1, fills name, phone and CNIC, then taps
     * Save; gender and email are left as they are.
     */
    private static void fill(View form, String name, String phone, String cnic) {
        ((Spinner) form.findViewById(R.id.customertype)).setSelection(1);
        ((Spinner) form.findViewById(R.id.city)).setSelection(1);
        ((EditText) form.findViewById(R.id.ed_doc_name)).setText(name);
        ((EditText) form.findViewById(R.id.ed_doc_phone_num)).setText(phone);
        ((EditText) form.findViewById(R.id.ed_doc_cnic_num)).setText(cnic);
        form.findViewById(R.id.sendbutton).performClick();
    }
}
