package com.application.bmc.prosafe.Activities.ExePlannedCalls;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_NewDoc;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_PdfReader;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_Planned;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_Survey;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Fragments.Frag_Videos;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * One call, planned (from a DayView row, with its extras) or unplanned (from the navigation menu,
 * ExtraClass.isplanned false and no extras). The tabs are the call form and the e-detailing,
 * survey and new-customer pages whose records Frag_Planned attaches to the call when it is sent.
 */
public class ExePlannedActivity extends AppCompatActivity {

    private static final String[] TITLES = {"Call", "E-Detailing", "Videos", "Survey", "New Customer"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exe_planned);
        setTitle(ExtraClass.isplanned ? "Planned Call" : "Unplanned Call");

        if (savedInstanceState == null) {
            // A new call starts with no e-detailing records; leftovers of an abandoned call would
            // otherwise be sent with this one.
            Frag_Planned.filesRead = new ArrayList<>();
            Database db = new Database(this);
            db.open();
            db.dumpPdfFilesRecord();
            db.dumpEdetailPdfFiles();
            db.dumpVideoFilesRecord();
            db.close();
        } else if (Frag_Planned.filesRead == null) {
            Frag_Planned.filesRead = new ArrayList<>();
        }

        ViewPager viewPager = findViewById(R.id.container);
        // The pages read setUserVisibleHint, so the legacy behaviour is kept. All pages stay
        // alive, so the form keeps its state and the survey page is not recreated (which would
        // delete its saved answers).
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT) {
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return new Frag_Planned();
                    case 1:
                        return Frag_PdfReader.newInstance("", "", ExePlannedActivity.this);
                    case 2:
                        return Frag_Videos.newInstance("", "", ExePlannedActivity.this);
                    case 3:
                        return Frag_Survey.newInstance("", "");
                    default:
                        return Frag_NewDoc.newInstance("", "");
                }
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return TITLES[position];
            }
        });
        viewPager.setOffscreenPageLimit(TITLES.length - 1);
        TabLayout tabLayout = findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.my, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Only menubottom stays visible, as on the other screens.
        int[] hidden = {R.id.refresh, R.id.sampledetails, R.id.unplan, R.id.att1, R.id.newdoctors,
                R.id.savedata, R.id.about, R.id.logout};
        for (int id : hidden) {
            menu.findItem(id).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menubottom) {
            ExtraClass.BottomSheet(ExePlannedActivity.this);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
