/*
 * Binds location-reset requests to list rows showing the doctor name, date, address and status.
 * The status text is red for "UnExecuted" and green for any other value. An empty list still
 * produces one placeholder row reading "No Data in Cache". getView records in ExtraClass.isOk
 * whether real rows are shown, and the activity checks this flag before handling a tap.
 */
package com.application.bmc.prosafe.Activities.DocLoctionReset;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.R;

import java.util.List;

public class Saved_DocLocRes_Adapter extends BaseAdapter {

    private Activity activity;
    /**
     * Static, and replaced by each new adapter's constructor.
     */
    private static LayoutInflater inflater = null;
    public List<Saved_DocLocRes_Model> data;

    public Saved_DocLocRes_Adapter(Activity a, List<Saved_DocLocRes_Model> liststr) {
        data = liststr;
        activity = a;
        inflater = (LayoutInflater) activity
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {


        // An empty list reports one row so that the placeholder message has a row to appear in.
        if (data.size() <= 0) return 1;
        return data.size();
    }

    /**
     * Both the item and the id are just the position, so callers index data themselves.
     */
    public Object getItem(int position) {
        return position;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled row views are reused. All four texts are set in both branches below, so old
        // text does not carry over.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_location_history_item, null);
        }

        TextView text = (TextView) convertView.findViewById(R.id.title);
        TextView text1 = (TextView) convertView.findViewById(R.id.artist);
        TextView textDuration = (TextView) convertView.findViewById(R.id.type);

        TextView Status = (TextView) convertView.findViewById(R.id.duration);


        // The flag is written on every bind. Drawing the placeholder disables taps, and drawing a
        // real row enables them.
        if (data.size() <= 0) {
            ExtraClass.isOk = false;
            text.setText("No Data in Cache");

            text1.setText("");
            Status.setText("");
            textDuration.setText("");
        } else {
            ExtraClass.isOk = true;
            text.setText(data.get(position).doctorname);

            text1.setText("DateTime : " + data.get(position).date);
            textDuration.setText("Address : " + data.get(position).address);
            Status.setText("Status : " + data.get(position).Status);
            // Any status other than "UnExecuted", such as "Executed", is drawn green.
            if (data.get(position).Status.toString().equals("UnExecuted")) {

                Status.setTextColor(Color.rgb(156, 26, 17));

            } else {
                Status.setTextColor(Color.rgb(30, 156, 17));

            }
        }

        return convertView;
    }


}
