/*
 * Lists five video titles and, when a row is tapped, opens VideoMainActivity with that row's
 * position as the "videoId" extra. An inner ArrayAdapter fills each row from videosName. The
 * options menu hides several shared items and handles only the bottom-sheet entry, relying on
 * preferences that onCreate loads.
 */
package com.application.bmc.prosafe.Activities.Videos_eDetailing;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.R;

public class VideosListActivity extends AppCompatActivity
{
	
	
	/**
	 * Position in this array is the index contract with VideoMainActivity's videos array; for
	 * example "Animated 1" is row 3, which plays animated_1.
	 */
	String[] videosName = new String[]{"BMC Solution CRM","ICI Pakistan","Early detection is the best prevention. ICI","Animated 1","Animated 2"};

	
	SharedPreferences sharedpreferences;
	ConnectionDetector cd;
	Boolean isInternetPresent = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_videos_list);
		// Loaded here because onPrepareOptionsMenu reads it and runs only after onCreate.
		sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);

		ListView listView = (ListView)findViewById(R.id.listView);

		// ArrayAdapter's default view would use the row layout passed here, but getView below
		// overrides it and inflates videoslist_row instead.
		MyThumbnaildapter list = new MyThumbnaildapter(this, R.layout.row, videosName);
		listView.setAdapter(list);

		listView.setOnItemClickListener (new AdapterView.OnItemClickListener()
		{

			public void onItemClick(AdapterView<?> v, View currentView, int position, long id)
			{
				Intent intent = new Intent(VideosListActivity.this,VideoMainActivity.class);
				// Sent as a string because VideoMainActivity reads it with getStringExtra and
				// Integer.parseInt.
				intent.putExtra("videoId", String.valueOf(position));
				startActivity(intent);


			}
		});

	}

	

	
     /**
      * An inner class, so it can use the activity's layout inflater and videosName directly
      * instead of the array passed to the constructor.
      */
     public class MyThumbnaildapter extends ArrayAdapter<String> {



         public MyThumbnaildapter(Context context, int resource, String[] objects) {

			super(context, resource, objects);     }



         @Override

         public View getView(int position, View convertView, ViewGroup parent) {

	        	View row = convertView;

	        	// Recycled rows are reused as they are; a new row is inflated only when the list
	        	// has none to give.
	        	if(row == null){

	        		LayoutInflater inflater = getLayoutInflater();
	        		row = inflater.inflate(R.layout.videoslist_row, parent, false);


	        	}
	            
	        	TextView textView = (TextView) row.findViewById(R.id.FilePath);


                // Reads the activity's array, the same one the adapter was built with, so every
                // position the list asks for stays in range.
                textView.setText(videosName[position]);



		        return row;

			}

		}
  
  
 
  
	    @Override
		public boolean onCreateOptionsMenu(Menu menu)
		{
	          MenuInflater inflater = getMenuInflater();
	          // Every id that onPrepareOptionsMenu looks up must exist in this menu resource,
	          // because findItem returns null for an unknown id and setVisible would then throw.
	          inflater.inflate(R.menu.my, menu);

	          return true;
		}

 
  
		@Override
		public boolean onPrepareOptionsMenu(Menu menu)
		{
			// Hide all menu items except the bottom sheet entry
			menu.findItem(R.id.refresh).setVisible(false);
			menu.findItem(R.id.sampledetails).setVisible(false);
			menu.findItem(R.id.unplan).setVisible(false);
			menu.findItem(R.id.att1).setVisible(false);
			menu.findItem(R.id.newdoctors).setVisible(false);
			menu.findItem(R.id.savedata).setVisible(false);
			menu.findItem(R.id.about).setVisible(false);
			menu.findItem(R.id.logout).setVisible(false);
			if (sharedpreferences.contains("username"))
			{
				String username = sharedpreferences.getString("username", null);
			}

			return true;
		}
  
  
		@Override
		public boolean onOptionsItemSelected(MenuItem item) {
	
			// Only the bottom-sheet entry is handled here; any other id goes to
			// AppCompatActivity's default handling.
			switch (item.getItemId()) {
			
			case R.id.menubottom:
				ExtraClass.BottomSheet(this);
				return true;

			default:
				return super.onOptionsItemSelected(item);
			}
		}
    
}
