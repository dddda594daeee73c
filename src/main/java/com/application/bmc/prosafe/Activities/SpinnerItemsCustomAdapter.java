/*
 * Adapts SpinnerItemModel entries for a spinner, drawing the collapsed view from spinner_item with
 * the entry's title in its title TextView. Drop-down rows are not overridden, so they come from
 * ArrayAdapter using the resource and text-view ids passed to the constructor.
 */
package com.application.bmc.prosafe.Activities;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.application.bmc.prosafe.R;

import java.util.List;

public class SpinnerItemsCustomAdapter extends ArrayAdapter<SpinnerItemModel> {

	LayoutInflater flater;

	public SpinnerItemsCustomAdapter(Activity context, int resouceId, int textviewId, List<SpinnerItemModel> list) {

		super(context, resouceId, textviewId, list);
		flater = context.getLayoutInflater();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		SpinnerItemModel rowItem = getItem(position);
		// A new row is inflated on each call, with a null parent, so root layout params from the
		// XML are not applied.
		View rowview = flater.inflate(R.layout.spinner_item,null,true);

		TextView txtTitle = (TextView) rowview.findViewById(R.id.title);
		txtTitle.setText(rowItem.getTitle());



		return rowview;
	}
}
