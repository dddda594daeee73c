/*
 * Adapts a list of DatabaseModel file entries to ListView rows built from the custom_list layout.
 * Each row shows the entry's file name in the date TextView and its file path in the latitude
 * TextView. Item ids are just positions.
 */
package com.application.bmc.prosafe.Activities.PdfViewer.adapters;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.PdfViewer.beans.DatabaseModel;
import com.application.bmc.prosafe.R;

import java.util.ArrayList;

/**
 * Custom BaseAdapter for ListView
 */
public class FileAdapter extends BaseAdapter {

    private Activity activity;
    private LayoutInflater inflater;
    /**
     * The caller's list is kept by reference, so getCount and getView read whatever it holds at
     * the moment they are called.
     */
    private ArrayList<DatabaseModel> Items;


    public FileAdapter(Activity activity, ArrayList<DatabaseModel> Items) {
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

        // The inflater is fetched lazily from the activity on the first getView call and reused
        // afterwards.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A recycled row is reused as it is; only a null convertView inflates a new one.
        if (convertView == null)
            convertView = inflater.inflate(R.layout.custom_list, null);

        TextView date = (TextView) convertView
                .findViewById(R.id.date);
        TextView latitude = (TextView) convertView
                .findViewById(R.id.latitude);

        DatabaseModel item = Items.get(position);
        date.setText(item.getFileName());
        latitude
               .setText(item.getFilePath());


        return convertView;
    }

}
