/*
 * Lets the user pick a customer from a spinner and then see, for each sample product listed, how
 * many were provided this month and the balance left. FillDoctors fills four parallel lists whose
 * indexes match the spinner positions, with a "Select Customer" placeholder at index 0. Choosing
 * an entry sets DctId and calls fillData, which loads and sorts the product list into items and
 * itemsId. Tapping a product looks up the current month's quantity, either per customer or overall
 * depending on DctId, and shows it in a dialog. Back sends the user to the home screen instead of
 * closing the activity.
 */
package com.application.bmc.prosafe.Activities;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SampleDetails extends AppCompatActivity{

	LinearLayout samples;
	/**
	 * Captured once in onCreate. Calendar months are zero-based, hence month + 1 in the queries:
	 * March is 2 here and is passed as 3.
	 */
	private int year, month, day;
	Spinner doc;
	ListView listView;
	Database db;
	SharedPreferences settings_bmcService;
	/**
	 * Parallel lists indexed like the customer spinner: code, display text, address and id.
	 */
	List<String> doccode = new ArrayList<>();
	List<String> docname = new ArrayList<>();
	List<String> docadd = new ArrayList<>();
	List<String> docId=new ArrayList<>();
	/**
	 * Empty while the placeholder is selected; otherwise the id of the chosen customer.
	 */
	String DctId="";
	/**
	 * Parallel lists indexed like the rows of listView: product name and product id.
	 */
	ArrayList<String> items = new ArrayList<String>();
	ArrayList<String> itemsId = new ArrayList<String>();
	/**
	 * True only when fillData found products, so tapping the "No sample were assigned" row opens
	 * no dialog.
	 */
	boolean flag = false;
	Boolean isInternetPresent = false;
	ConnectionDetector cd;
	SharedPreferences sharedpreferences;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_sample_details);
		setTitle("Sample Details");
		sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
		settings_bmcService = MainApplication.getAppContext().getSharedPreferences(
				MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
		samples = (LinearLayout) findViewById(R.id.samples);
		listView = (ListView) findViewById(R.id.list);
		final Calendar c = Calendar.getInstance();
		year = c.get(Calendar.YEAR);
		month = c.get(Calendar.MONTH);
		day = c.get(Calendar.DAY_OF_MONTH);

		doc = (Spinner) findViewById(R.id.doc);

		db = new Database(SampleDetails.this);
		// Must run after db and doc are assigned, since FillDoctors uses both.
		FillDoctors();



		listView.setOnItemClickListener(new AdapterView.OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id){
				if(flag == true){
					final String item = items.get(position);
					String itemId = itemsId.get(position);
					String provided = "0";
					String spgnum = "0";
					if(DctId!=""){
						db.open();
						// Key: customer code as an int, the spinner's display text, product id as
						// an int, product name, the 1-based month, the year and type "S". The name
						// passed is the combined text built in FillDoctors, for example "12-Name".
						// Integer.valueOf throws NumberFormatException on non-numeric text.
						String temp = db.getQuantityForDoctor(Integer.valueOf(doccode.get(doc.getSelectedItemPosition())),
								docname.get(doc.getSelectedItemPosition()).toString(), Integer.valueOf(itemId), item, month + 1, year, "S");
						db.close();
						// An empty result means there is no row for this customer, product and
						// month yet, so one is created. temp stays empty, so provided stays "0".
						if(temp.equals("")){
							db.open();
							db.insertQuantityForDoctor(Integer.valueOf(doccode.get(doc.getSelectedItemPosition())),
									docname.get(doc.getSelectedItemPosition()).toString(), Integer.valueOf(itemId), item, month + 1, year, "S");
							db.close();
						}
						// temp is "~"-separated and its first field is the provided count.
						if(!temp.split("~")[0].toString().equals("")){
							provided=temp.split("~")[0].toString();
						}
						// The round trip through int normalises the text: "04~…" gives
						// providedCount 4, provided "4" and balance "6".
						int providedCount=Integer.valueOf(provided);
						provided=String.valueOf(providedCount);
						// the balance is counted from a monthly allowance of 10
						spgnum=String.valueOf(10-providedCount);
					}else{
						db.open();
						// Without a chosen customer, columns 5 and 6 of the first row are shown as
						// provided and balance. With no rows both stay "0".
						ArrayList<ArrayList<String>> temp = db.getSampleQuantity(Integer.valueOf(itemId), item, month + 1, year,"S");
						db.close();
						if(temp.size()!=0){
							provided=temp.get(0).get(5);
							spgnum=temp.get(0).get(6);
						}else{
							spgnum="0";
						}
					}
					AlertDialog.Builder mbuilder = new AlertDialog.Builder(SampleDetails.this);
					mbuilder.setTitle(item);
					mbuilder.setMessage("Sample Provided : " + provided  + "\nBalance : " + spgnum);
					mbuilder.setPositiveButton("Ok", new DialogInterface.OnClickListener(){
						@Override
						public void onClick(DialogInterface dialog, int which){
							dialog.dismiss();
						}
					});

					Dialog mdialog = mbuilder.create();
					// The dialog can be closed only with Ok or the back key, not by touching
					// outside it.
					mdialog.setCanceledOnTouchOutside(false);
					mdialog.show();
				}
			}
		});
	}

	private void FillDoctors(){
		docname = new ArrayList<>();
		doccode = new ArrayList<>();
		docadd = new ArrayList<>();
		docId=new ArrayList<>();
		// The placeholder goes in at index 0 of all four lists so that spinner position i reads
		// the same customer from each list.
		docname.add(0,"Select Customer");
		doccode.add(0,"Select Customer");
		docadd.add(0,"Select Customer");
		docId.add(0,"Select Customer");

		db.open();
		List<List<String>> temp = db.getAllDoctorsOfEmployee();
		db.close();
		for(int i = 0; i < temp.size(); i++){
			List<String> prod = temp.get(i);
			// The spinner shows "code-name" built from columns 0 and 1; column 2 is the id passed
			// to fillData and column 3 the address.
			docname.add(prod.get(0)+"-"+prod.get(1));
			doccode.add(prod.get(0));
			docadd.add(prod.get(3));
			docId.add(prod.get(2));
		}
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_dropdown_item_1line, docname);
		doc.setPrompt("Select Customer");
		doc.setAdapter(dataAdapter);
		doc.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener(){

			@Override
			public void onItemSelected(AdapterView<?> arg0, View arg1, int position, long arg3){
				if(position!=0) {
					DctId=docId.get(position);
					fillData(DctId);
				}
				else {
					// Reloads the products with an empty id, which also makes the list-click
					// handler take its overall-quantity branch.
					DctId="";
					fillData(DctId);
				}
			}
			@Override
			public void onNothingSelected(AdapterView<?> arg0){

			}

		});

	}

	private void fillData(String dctId){
		db.open();
		// Rows are sorted by column 2, the name stored in items, before the lists are filled, so
		// list positions follow that order.
		ArrayList<ArrayList<String>> pro = db.getProductsSku(dctId);
		db.close();
		Collections.sort(pro, ComparatorForSampleDetails);
		// Fresh lists so that no product from the previous customer stays behind.
		items = new ArrayList<String>();
		itemsId = new ArrayList<String>();
		if(pro.size() != 0){
			flag = true;
			for (int i = 0; i < pro.size(); i++){
				ArrayList<String> ppp = pro.get(i);
				items.add(ppp.get(2));
				itemsId.add(ppp.get(1));
			}
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(SampleDetails.this, android.R.layout.simple_list_item_1, items);
			listView.setAdapter(adapter);
		}else{
			// With nothing found the list shows one text row, and flag false keeps it from opening
			// a dialog.
			flag = false;
			items.add("No sample were assigned");
			itemsId.add("No sample were assigned");
			ArrayAdapter<String> adapter = new ArrayAdapter<String>(SampleDetails.this, android.R.layout.simple_list_item_1, items);
			listView.setAdapter(adapter);
		}
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu){
		getMenuInflater().inflate(R.menu.my, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Hiding these eight entries leaves the other entries of R.menu.my visible here.
		menu.findItem(R.id.refresh).setVisible(false);
		menu.findItem(R.id.sampledetails).setVisible(false);
		menu.findItem(R.id.unplan).setVisible(false);
		menu.findItem(R.id.att1).setVisible(false);
		menu.findItem(R.id.newdoctors).setVisible(false);
		menu.findItem(R.id.savedata).setVisible(false);
		menu.findItem(R.id.about).setVisible(false);
		menu.findItem(R.id.logout).setVisible(false);


		if (sharedpreferences.contains("username")) {
			sharedpreferences.getString("username", null);

		}

		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item){

		switch(item.getItemId()){

			case R.id.menubottom:
				ExtraClass.BottomSheet(this);
				return true;

			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed(){

		// super.onBackPressed is not called, so the activity is not finished; the HOME intent only
		// moves the user to the launcher.
		Intent startMain = new Intent();
		startMain.setAction(Intent.ACTION_MAIN);
		startMain.addCategory(Intent.CATEGORY_HOME);
		startActivity(startMain);

	}

	public void stoppingServiceAndLogout(){

		// commit writes the false login flag synchronously before returning.
		settings_bmcService.edit().putBoolean("isUserLoginChecked", false).commit();
	}

	/**
	 * Orders product rows by column 2 with String.compareTo: case-sensitive and character by
	 * character, so "B" sorts before "a" and "10" before "9".
	 */
	Comparator<ArrayList<String>> ComparatorForSampleDetails = new Comparator<ArrayList<String>>(){

		@Override
		public int compare(ArrayList<String> lhs, ArrayList<String> rhs){

			String leftdocname = lhs.get(2);

			String rightdocname = rhs.get(2);

			try{
				return leftdocname.compareTo(rightdocname);

			}catch(NumberFormatException e){

				return leftdocname.compareTo(rightdocname);
			}
		}

	};
}
