/*
 * Adapts a list of DatabaseModelFileRecord page-time records to custom_list rows. Each row shows
 * the page number in the date TextView and the stored seconds as minutes:seconds in the latitude
 * TextView. Item ids are positions, and the caller's list is held by reference.
 */
package com.application.bmc.prosafe.Activities.PdfViewer.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.PdfViewer.beans.DatabaseModelFileRecord;
import com.application.bmc.prosafe.R;

import java.util.ArrayList;

/**
 * Custom BaseAdapter for ListView
 */
public class FileDetailAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    private ArrayList<DatabaseModelFileRecord> Items;


    public FileDetailAdapter(Activity activity, ArrayList<DatabaseModelFileRecord> Items) {
        this.activity = activity;
        this.Items = Items;
    }

    @Override
    public int getCount() {
        return Items.size();
    }

    @Override
    public Object getItem(int location) {
        return Items.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        // The inflater is obtained lazily on first use, and rows are recycled whenever convertView
        // is not null.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.custom_list, null);

        TextView date = (TextView) convertView
                .findViewById(R.id.date);
        TextView latitude = (TextView) convertView
                .findViewById(R.id.latitude);

        DatabaseModelFileRecord item = Items.get(position);
        // Concatenating with an empty string turns the int into text; passing the int directly to
        // setText would be taken as a string resource id.
        date.setText(""+item.getPageNumb());
        int time=item.getTimeCount();
        // Splits the seconds into minutes and remainder, e.g. 125 gives 2 and 5, shown as 2:5
        // because the seconds are not zero-padded.
        int min=time/60;
        int sec=time%60;
        latitude
                .setText(min+":"+sec);


        return convertView;
    }

}
