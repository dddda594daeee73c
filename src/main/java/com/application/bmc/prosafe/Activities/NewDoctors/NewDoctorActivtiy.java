/*
 * Collects a new doctor's details on a form, checks them, and after the user confirms either sends
 * them to a SOAP web service or saves them locally. onCreate wires the views and input filters,
 * fills six spinners (five from the local Database, country from a fixed list) and creates a
 * location manager whose callback keeps lat and lng current while the screen is resumed. onClick
 * validates the fields in a fixed order and then asks for confirmation; on Yes a connectivity
 * check picks executeData, which posts on a background thread and saves locally as "Executed" only
 * on an "OK" reply, or insertDataIntoDb("Unexecuted"). Spinner positions index parallel id lists
 * whose slot 0 holds a placeholder, sent as "-1" for the optional fields. Send failures are logged
 * and offered for reporting through a dialog that attaches the day's log file.
 */
package com.application.bmc.prosafe.Activities.NewDoctors;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.InputFilter;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Activities.Database;
import com.application.bmc.prosafe.Activities.DayView.DayViewActivity;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.Cities;
import com.application.bmc.prosafe.Activities.ExePlannedCalls.Models.DocClassesModel;
import com.application.bmc.prosafe.Activities.ExtraClass;
import com.application.bmc.prosafe.ConnectivityAndDate.ConnectionDetector;
import com.application.bmc.prosafe.ConnectivityAndDate.LocationManagerInterface;
import com.application.bmc.prosafe.ConnectivityAndDate.SmartLocationManager;
import com.application.bmc.prosafe.Models.AddDocNew;
import com.application.bmc.prosafe.Models.DocDesignationModel;
import com.application.bmc.prosafe.Models.DocQualificationModel;
import com.application.bmc.prosafe.Models.DocSpecialityModel;
import com.application.bmc.prosafe.R;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.SettingsClient;
import com.vicmikhailau.maskededittext.MaskedEditText;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Acts as the send button's click listener and as the location callback; the same instance is
 * handed to SmartLocationManager twice, once as context owner and once as listener.
 */
public class NewDoctorActivtiy extends AppCompatActivity implements View.OnClickListener, LocationManagerInterface {

	/**
	 * The action string is NAMESPACE followed by METHOD_NAME; all three must agree with the
	 * service for ksoap to route the call.
	 */
	private static final String SOAP_ACTION = "http://tempuri.org/InsertNewDoctor";
	private static final String METHOD_NAME = "InsertNewDoctor";
	private static final String NAMESPACE = "http://tempuri.org/";
	ConnectionDetector cd;
	/**
	 * Set only inside the confirm dialog's Yes handler, so connectivity is measured at confirm
	 * time rather than when the button is pressed.
	 */
	Boolean isInternetPresent = false;
	Database db;
	/**
	 * Read once in onCreate from the "empid" preference; null when that key is absent, and sent as
	 * EmployeeId in that form.
	 */
	String empid;
	SharedPreferences sharedpreferences;
	Spinner sp_city, sp_country, sp_designation, sp_qualification,
			sp_class, sp_speciality;
	ArrayList<Cities> cities;
	ArrayList<DocDesignationModel> docDesignation;
	/**
	 * Parallel to the designation spinner: spinner position i maps to index i here, and index 0
	 * holds the placeholder "Select DesignationId" that executeData and insertDataIntoDb turn into
	 * "-1".
	 */
	ArrayList<String> docDesignId;
	ArrayList<DocSpecialityModel> docSpeciality;
	ArrayList<String> docSpecialityId;
	ArrayList<DocQualificationModel> docQualification;
	ArrayList<String> docQualificationId;
	ArrayList<DocClassesModel> docClasses;
	ArrayList<String> docClassesId;
	EditText et_name, et_add1, et_add2;
	com.vicmikhailau.maskededittext.MaskedEditText et_mob1, et_mob2;
	EditText et_freq;
	/**
	 * Null until the first locationFetched call; whatever they hold when the user confirms is what
	 * gets sent and stored.
	 */
	String lat, lng, timeLoc;
	Button btn_send;
	RadioGroup group;
	/**
	 * "1" for male and "0" for female; seeded in onCreate, so it is never empty when onClick runs.
	 */
	String genderSelection;
	SmartLocationManager mLocationManager;
	FusedLocationProviderClient fusedLocationProviderClient;
	LocationCallback mLocationCallback;
	SettingsClient settingsClient;
	/**
	 * Characters the shared InputFilter strips from typed or pasted text in the name, address and
	 * frequency fields.
	 */
	private final String blockCharacterSet = "$#&{}[]'\"|/%";

	private static final int REQUEST_PERMISSIONS = 20;
	private Location mLastLocation = null;

	private final Comparator<String> ComparatorForSampleDetails = new Comparator<String>() {
		@Override
		public int compare(String lhs, String rhs) {
			try {
				return lhs.compareTo(rhs);
			} catch (NumberFormatException e) {
				return lhs.compareTo(rhs);
			}
		}
	};

	@Override
	public void onBackPressed() {
		// Back always opens DayViewActivity and finishes this screen, so the form is discarded
		// instead of returning to whatever launched it.
		startActivity(new Intent(this, DayViewActivity.class));
		finish();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_new_doctor);
		setTitle("Add New Customer");
		sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES,
				Context.MODE_PRIVATE);

		sp_city = (Spinner) findViewById(R.id.city);
		sp_country = (Spinner) findViewById(R.id.country);
		sp_designation = (Spinner) findViewById(R.id.doc_desig);
		sp_qualification = (Spinner) findViewById(R.id.doc_qualification);
		sp_class = (Spinner) findViewById(R.id.doc_class);
		sp_speciality = (Spinner) findViewById(R.id.doc_speciality);
		et_name = (EditText) findViewById(R.id.doc_name);
		// The name field gets both the character filter and a 50-character cap; the filter runs
		// first, so stripped characters do not count toward the cap.
		InputFilter[] filterArray = new InputFilter[2];
		filterArray[0] = filter;
		filterArray[1] = new InputFilter.LengthFilter(50);
		et_name.setFilters(filterArray);
		et_add1 = (EditText) findViewById(R.id.doc_add1);
		InputFilter[] filterArray2 = new InputFilter[1];
		filterArray2[0] = filter;
		et_add1.setFilters(filterArray2);
		et_add2 = (EditText) findViewById(R.id.doc_add2);
		InputFilter[] filterArray3 = new InputFilter[1];
		filterArray3[0] = filter;
		et_add2.setFilters(filterArray3);
		et_mob1 = (MaskedEditText) findViewById(R.id.doc_phone_num);
		et_mob2 = (MaskedEditText) findViewById(R.id.doc_phone_num2);
		et_freq = (EditText) findViewById(R.id.doc_frequency);
		InputFilter[] filterArray4 = new InputFilter[2];
		filterArray4[0] = filter;
		// Frequency accepts one character, so together with the range checks in onClick only 1, 2
		// or 3 get through.
		filterArray4[1] = new InputFilter.LengthFilter(1);
		et_freq.setFilters(filterArray4);
		btn_send = (Button) findViewById(R.id.sendbutton);

		group = (RadioGroup) findViewById(R.id.group);
		// The listener below is registered after this check, so it does not fire for the default;
		// genderSelection is set by hand to match the preselected male button.
		group.check(R.id.male);
		genderSelection = "1";
		group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup radioGroup, int selectedId) {

				// Any other id leaves genderSelection unchanged.
				switch (selectedId) {
				case R.id.male:
					genderSelection = "1";
					break;
				case R.id.female:
					genderSelection = "0";
					break;
				}
			}
		});

		db = new Database(this);

		sharedpreferences = getSharedPreferences(ExtraClass.MyPREFERENCES,
				Context.MODE_PRIVATE);

		empid = sharedpreferences.getString("empid", null);

		btn_send.setOnClickListener(this);

		// Only constructs the manager; fetching starts in onResume.
		mLocationManager = new SmartLocationManager(getApplicationContext(),
				this, this, 0, 100, 10000L, 1000L, 0);

		// Installs an empty VM policy, which turns off every StrictMode VM detection, including
		// the default check on exposing file URIs; the report dialog later hands a log file path
		// to ExtraClass.sendReport.
		StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
		// Runs after db is created because each Fill method opens and closes it.
		FillSpinners();
	}

	public void FillSpinners() {
		FillCity();
		FillCountry();
		FillDocDesignation();
		FillDocSpeciality();
		FillDocQualification();
		FillDocClasses();
	}

	/**
	 * Loads cities from the database and inserts a "Select City" entry with id "0" at position 0,
	 * so position 0 always means no choice; the adapter holds Cities objects, so the text shown
	 * and later sent as City is their toString value.
	 */
	public void FillCity() {
		cities = new ArrayList<Cities>();
		db.open();
		cities = db.getCities();
		db.close();

		Cities city = new Cities();
		city.setCityId("0");
		city.setCityName("Select City");
		cities.add(0, city);
		ArrayAdapter<Cities> adapter = new ArrayAdapter<Cities>(this,
				R.layout.spinner_item, cities);

		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		sp_city.setAdapter(adapter);
	}

	/**
	 * Two fixed entries with position 1 preselected, so the country check in onClick passes unless
	 * the user picks the placeholder; the value sent and stored is always "pk" regardless.
	 */
	public void FillCountry() {
		List<String> categories = new ArrayList<String>();
		categories.add(0, "Select Country");
		categories.add(1, "Pakistan");
		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, categories);
		sp_country.setAdapter(dataAdapter);
		sp_country.setSelection(1);

	}

	/**
	 * Builds display names and ids in step. Example: if the database returns designations A with
	 * id 5 and B with id 9, categories becomes [Select Designation, A, B] and docDesignId [Select
	 * DesignationId, 5, 9]; choosing position 2 sends "9", and position 0 sends "-1".
	 */
	public void FillDocDesignation() {
		List<String> categories = new ArrayList<String>();
		docDesignId = new ArrayList<String>();
		docDesignation = new ArrayList<DocDesignationModel>();
		categories.add(0, "Select Designation");
		docDesignId.add(0, "Select DesignationId");
		db.open();
		docDesignation = db.getDocDesignation();
		db.close();
		for (int i = 0; i < docDesignation.size(); i++) {
			categories.add(docDesignation.get(i).getDesignationName());
			docDesignId.add(docDesignation.get(i).getDesignationId());
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, categories);
		sp_designation.setAdapter(dataAdapter);
	}

	/**
	 * Same parallel-list scheme as designations, with "Select SpecialityId" as the slot-0 id.
	 */
	public void FillDocSpeciality() {
		List<String> categories = new ArrayList<String>();
		docSpecialityId = new ArrayList<String>();
		docSpeciality = new ArrayList<DocSpecialityModel>();
		categories.add(0, "Select Speciality");
		docSpecialityId.add(0, "Select SpecialityId");
		db.open();
		docSpeciality = db.getDocSpeciality();
		db.close();
		for (int i = 0; i < docSpeciality.size(); i++) {
			categories.add(docSpeciality.get(i).getSpecialityName());
			docSpecialityId.add(docSpeciality.get(i).getSpecialityId());
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, categories);
		sp_speciality.setAdapter(dataAdapter);
	}

	/**
	 * Same parallel-list scheme, with "Select QualificationId" as the slot-0 id.
	 */
	public void FillDocQualification() {
		List<String> categories = new ArrayList<String>();
		docQualificationId = new ArrayList<String>();
		docQualification = new ArrayList<DocQualificationModel>();
		categories.add(0, "Select Qualification");
		docQualificationId.add(0, "Select QualificationId");
		db.open();
		docQualification = db.getDocQualification();
		db.close();
		for (int i = 0; i < docQualification.size(); i++) {
			categories.add(docQualification.get(i).getQulificationName());
			docQualificationId.add(docQualification.get(i).getQulificationId());
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, categories);
		sp_qualification.setAdapter(dataAdapter);
	}

	/**
	 * Same parallel-list scheme; the slot-0 id is never sent, since onClick rejects class position
	 * 0.
	 */
	public void FillDocClasses() {
		List<String> categories = new ArrayList<String>();
		docClassesId = new ArrayList<String>();
		docClasses = new ArrayList<DocClassesModel>();
		categories.add(0, "Select Class");
		docClassesId.add(0, "Select ClassId");
		db.open();
		docClasses = db.getDocClasses();
		db.close();
		for (int i = 0; i < docClasses.size(); i++) {
			categories.add(docClasses.get(i).getClassName());
			docClassesId.add(docClasses.get(i).getClassId());
		}

		ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_spinner_dropdown_item, categories);
		sp_class.setAdapter(dataAdapter);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu items for use in the action bar
		MenuInflater inflater = getMenuInflater();
		// Inflates the shared menu; onPrepareOptionsMenu then hides the entries that do not apply
		// to this screen.
		inflater.inflate(R.menu.my, menu);
		return true;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// Items not listed here keep their default visibility; menubottom is the one handled in
		// onOptionsItemSelected.
		menu.findItem(R.id.refresh).setVisible(false);
		menu.findItem(R.id.sampledetails).setVisible(false);
		menu.findItem(R.id.unplan).setVisible(false);
		menu.findItem(R.id.att1).setVisible(false);
		menu.findItem(R.id.newdoctors).setVisible(false);
		menu.findItem(R.id.savedata).setVisible(false);
		menu.findItem(R.id.about).setVisible(false);
		menu.findItem(R.id.logout).setVisible(false);
		String username = null;
		if (sharedpreferences.contains("username")) {
			username = sharedpreferences.getString("username", null);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {

		case R.id.menubottom:
			// Opens the shared bottom sheet and consumes the event; every other item falls through
			// to the superclass.
			ExtraClass.BottomSheet(this);
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onClick(View v) {
		// Checks run in this order and stop at the first failure with a toast: name, gender,
		// address, city, country, class, frequency, then both mobiles. The three tests in each
		// condition are equivalent after trim().
		if (et_name.getText().toString().trim().length() == 0
				|| et_name.getText().toString().trim().isEmpty()
				|| et_name.getText().toString().trim().equals("")) {
			alert("Provide Doctor Name");
			return;
		}
		if (genderSelection.length() == 0) {
			alert("Provide Doctor Gender");
			return;
		}
		// Address is rejected only when both lines are blank; either one alone is enough.
		if (et_add1.getText().toString().trim().length() == 0
				|| et_add1.getText().toString().trim().isEmpty()
				|| et_add1.getText().toString().trim().equals("")) {
			if (et_add2.getText().toString().trim().length() == 0
					|| et_add2.getText().toString().trim().isEmpty()
					|| et_add2.getText().toString().trim().equals("")) {
				alert("Provide Address");
				return;
			}

		}
		// Position 0 is the "Select City" placeholder added in FillCity.
		if (sp_city.getSelectedItemPosition() == 0) {
			alert("Provide City");
			return;
		}

		if (sp_country.getSelectedItemPosition() == 0) {
			alert("Provide Country");
			return;
		}
		// Class is required, while designation, speciality and qualification are not checked here
		// and fall back to "-1" when left on their placeholder.
		if (sp_class.getSelectedItemPosition() == 0) {
			alert("Provide Class");
			return;
		}

		if (et_freq.getText().toString().trim().length() == 0
				|| et_freq.getText().toString().trim().length() == 0
				|| et_freq.getText().toString().trim().isEmpty()
				|| et_freq.getText().toString().trim().equals("")) {
			alert("Provide Frequency");
			return;
		}
		// Example: "4" fails here with the "greater than 3" message, "0" passes this test and
		// fails the next, and "2" passes both.
		if (Integer.parseInt(et_freq.getText().toString()) > 3) {
			alert("Frequency cannot be greater than 3");
			return;
		}
		if (Integer.parseInt(et_freq.getText().toString()) == 0) {
			alert("Frequency cannot be 0");
			return;
		}
		// Mobile numbers are optional, but when given must fill the whole mask
		if ((et_mob1.getText().toString().trim().equals("")
				&& et_mob1.getText().toString().trim().length() == 0 && et_mob1
					.getText().toString().trim().isEmpty())
				|| (et_mob1.getText().length() >= 15 && et_mob1.getText()
						.length() <= 15)) {
		} else {
			alert("Provide Valid Mobile Number 1");
			return;
		}
		// Same rule as for the first number: empty, or a masked text of exactly 15 characters,
		// since the length must be both at least and at most 15.
		if ((et_mob2.getText().toString().trim().equals("")
				&& et_mob2.getText().toString().trim().length() == 0 && et_mob2
					.getText().toString().trim().isEmpty())
				|| (et_mob2.getText().length() >= 15 && et_mob2.getText()
						.length() <= 15)) {
		} else {
			alert("Provide Valid Mobile Number 2");
			return;
		}
		// Nothing is sent or saved until the user confirms here.
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Execute Doctor");
		alertDialog.setMessage("Are you sure you want to execute this Doctor? ");

		alertDialog.setPositiveButton("Yes",
				new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						cd = new ConnectionDetector(NewDoctorActivtiy.this);
						isInternetPresent = cd.isConnectingToInternet();
						// Online, the record goes to the server first; offline, it is saved
						// straight away with status "Unexecuted", which also toasts and opens
						// DayViewActivity.
						if (isInternetPresent) {
							executeData();

						} else
							insertDataIntoDb("Unexecuted");

					}
				});

		// No only closes the dialog; the form keeps its values.
		alertDialog.setNegativeButton("No",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});

		alertDialog.show();

	}

	private void executeData() {
		// Shown before the worker thread starts; it is dismissed on each exit: at once for a null
		// or non-"OK" reply, after the local save on "OK", and in the catch block.
		final ProgressDialog progDailog = ProgressDialog.show(this, "",
				"Please wait...", true);
		// The SOAP call runs on its own thread because Android throws NetworkOnMainThreadException
		// for network I/O on the main thread.
		new Thread() {
			public void run() {
				try {
					SoapObject request = new SoapObject(NAMESPACE, METHOD_NAME);
					request.addProperty("DoctorName", et_name.getText()
							.toString());
					request.addProperty("Gender", genderSelection);
					request.addProperty("Address1", et_add1.getText()
							.toString());
					request.addProperty("Address2", et_add2.getText()
							.toString());
					request.addProperty("City", sp_city.getSelectedItem()
							.toString());
					request.addProperty("Country", "pk");
					request.addProperty("MobileNumber1",
							et_mob1.getUnMaskedText());
					request.addProperty("MobileNumber2",
							et_mob2.getUnMaskedText());
					// The placeholder id at position 0 is sent as "-1"; any other position sends
					// the matching database id.
					request.addProperty(
							"DesignationId",
							docDesignId.get(sp_designation
									.getSelectedItemPosition()).equals(
									"Select DesignationId") ? "-1" : docDesignId
									.get(sp_designation
											.getSelectedItemPosition()));
					request.addProperty(
							"SpecialityId",
							docSpecialityId
									.get(sp_speciality
											.getSelectedItemPosition()).equals(
											"Select SpecialityId") ? "-1"
									: docSpecialityId.get(sp_speciality
											.getSelectedItemPosition()));
					request.addProperty(
							"QualificationId",
							docQualificationId
									.get(sp_qualification
											.getSelectedItemPosition()).equals(
											"Select QualificationId") ? "-1"
									: docQualificationId
											.get(sp_qualification
													.getSelectedItemPosition()));
					// No "-1" mapping is needed because onClick already rejected position 0 for
					// class.
					request.addProperty(
							"ClassId",
							docClassesId.get(sp_class
									.getSelectedItemPosition()));
					request.addProperty("frequency", et_freq.getText()
							.toString());
					request.addProperty("EmployeeId", empid);
					request.addProperty("Latitude", lat);
					request.addProperty("Longitude", lng);

					SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
							SoapEnvelope.VER11);
					// Makes ksoap encode the envelope in the form .NET asmx services expect.
					envelope.dotNet = true;
					envelope.setOutputSoapObject(request);

					// The base URL comes from the "AddDoctorUrl" preference, with a built-in
					// default, and the asmx page name is appended; the timeout of 120000 ms is two
					// minutes.
					HttpTransportSE androidHttpTransport = new HttpTransportSE(
							sharedpreferences.getString("AddDoctorUrl",
									"http://203.0.113.10:8070/SampleService/") + "SchdulerDayView.asmx",
							120000);

					List<HeaderProperty> headerList = new ArrayList<HeaderProperty>();
					// Asks the server to close the connection after the reply instead of keeping
					// it alive.
					headerList.add(new HeaderProperty("Connection", "close"));
					androidHttpTransport.call(SOAP_ACTION, envelope, headerList);
					// A reply that is not a SoapPrimitive makes this cast throw, which lands in
					// the catch block.
					SoapPrimitive response = (SoapPrimitive) envelope.getResponse();

					// Only the exact reply "OK" counts as success. Only then is the record saved
					// locally as "Executed"; any other reply closes the dialog and is shown.
					if (response == null || !response.toString().equals("OK")) {
						progDailog.dismiss();
					}
					if (response != null) {
						if (response.toString().equals("OK")) {

							// The local save, the success toast and the navigation to
							// DayViewActivity done by insertDataIntoDb run on the UI thread.
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									insertDataIntoDb("Executed");
									alert("New Customer Successfully Added");

									progDailog.dismiss();

								}

							});

						} else {
							// Copied into a final local so the Runnable can show the server's own
							// text; nothing is saved locally on this path.
							final String msg = response.toString();
							runOnUiThread(new Runnable() {
								@Override
								public void run() {
									alert("Customer not sent: " + msg);
								}
							});
						}
					}

				} catch (Exception e) {
					// Any failure here, such as a timeout, an I/O error or the cast above, leaves
					// the record unsaved both remotely and locally; it is logged with a timestamp,
					// its message and its stack frames, then the report dialog is offered.
					progDailog.dismiss();
					SimpleDateFormat df2 = new SimpleDateFormat(
							"MM/dd/yyyy HH:mm:ss");
					Calendar c2 = Calendar.getInstance();
					// Produces the frames joined with newlines for the "Line" part of the log
					// entry.
					String temp=loopToStackTrace(e,"");
					ExtraClass.Log(" <<<DateTime : "
							+ df2.format(c2.getTime())
							+ "\n, Screen : NewDocActivity\n, Error : "
							+ e.getMessage()
							+ "\n, Line:"
							+ temp
							+ "\n, StackTrace : "
							+ Arrays.toString(e.getStackTrace())
							+ "\n\n>>> ","");
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							AlertForReport("An unwanted exception has occured use send button to report the issue");
						}
					});
				}
			}
		}.start();

	}

	/**
	 * Builds an AddDocNew from the current form using the same field mapping as executeData,
	 * stores condition ("Executed" or "Unexecuted") as its send status, inserts it, then starts
	 * DayViewActivity without finishing this screen.
	 */
	public void insertDataIntoDb(String condition) {
		AddDocNew adn = new AddDocNew();
		adn.setName(et_name.getText().toString());
		adn.setGender(genderSelection);
		adn.setAddress1(et_add1.getText().toString());
		adn.setAddress2(et_add2.getText().toString());
		adn.setCity(sp_city.getSelectedItem().toString());
		adn.setCountry("pk");
		adn.setMobile1(et_mob1.getUnMaskedText());
		adn.setMobile2(et_mob2.getUnMaskedText());
		adn.setDesignationid(docDesignId
				.get(sp_designation.getSelectedItemPosition()).equals(
						"Select DesignationId") ? "-1" : docDesignId
				.get(sp_designation.getSelectedItemPosition()));
		adn.setSpecialityid(docSpecialityId.get(
				sp_speciality.getSelectedItemPosition()).equals(
				"Select SpecialityId") ? "-1" : docSpecialityId
				.get(sp_speciality.getSelectedItemPosition()));
		adn.setQualificationid(docQualificationId.get(
				sp_qualification.getSelectedItemPosition()).equals(
				"Select QualificationId") ? "-1" : docQualificationId
				.get(sp_qualification.getSelectedItemPosition()));
		adn.setClassid(docClassesId.get(sp_class.getSelectedItemPosition()));
		adn.setFreq(et_freq.getText().toString());
		adn.setLat(lat);
		adn.setLng(lng);
		adn.setIsSend(condition);
		db.open();
		db.insertAddNewDoc(adn);
		db.close();

		// Only the offline save announces itself; the online path has its own success toast.
		if (condition.equals("Unexecuted"))
			alert("Data Saved in Your Local DB");
		Intent in = new Intent(this, DayViewActivity.class);
		startActivity(in);
	}

	public void alert(String msg) {
		// Prefixing "" turns a null message into the text "null" instead of failing.
		Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();

	}

	// Blocks typing of the characters listed in blockCharacterSet
	private final InputFilter filter = new InputFilter() {
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			// Characters of blockCharacterSet are removed from the inserted text and the rest is
			// kept, so "$" and "$#" insert nothing and "a$" inserts "a". Deletions pass an empty
			// source, which returns null and so still deletes.
			if (source != null) {
				StringBuilder kept = new StringBuilder();
				for (int i = start; i < end; i++) {
					if (blockCharacterSet.indexOf(source.charAt(i)) < 0) {
						kept.append(source.charAt(i));
					}
				}
				// Returning null when nothing was removed tells the framework to accept the source
				// as it is, keeping any spans it carries.
				if (kept.length() != end - start) {
					return kept;
				}
			}
			return null;
		}
	};

	@Override
	protected void onStart() {
		super.onStart();
		// Location updates run only while the screen is in front: they start in onResume, pause
		// in onPause and are aborted in onStop.
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Restarted on each resume, so a fix can arrive again after the user returns to the
		// screen.
		mLocationManager.startLocationFetching();
	}

	@Override
	protected void onStop() {
		super.onStop();
		mLocationManager.abortLocationFetching();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mLocationManager.pauseLocationFetching();

	}

	/**
	 * Each fix overwrites lat and lng as decimal strings; mode is parsed as a millisecond
	 * timestamp, so a non-numeric mode throws NumberFormatException here.
	 */
	@Override
	public void locationFetched(Location newLocation, Location oldLocation,
			String mode, String provider) {
		lat = String.valueOf(newLocation.getLatitude());
		lng = String.valueOf(newLocation.getLongitude());
		timeLoc = convertTimeWithTimeZome(Long.parseLong(mode));

	}

	/**
	 * Formats an epoch-millisecond value in the device's default zone. Example: 0 on a device set
	 * to UTC gives "01/01/1970 00:00:00".
	 */
	public String convertTimeWithTimeZome(long time) {
		java.util.Calendar cal = java.util.Calendar.getInstance();
		TimeZone tz = cal.getTimeZone();

		SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy HH:mm:ss");
		sdf.setTimeZone(tz);
		String localTime = sdf.format(new Date(time));
		return localTime;
	}

	@SuppressLint("SetTextI18n")
	public void AlertForReport(String error) {
		// Non-cancelable error dialog built from a custom layout; Send tries to email today's log,
		// Cancel just closes it.
		View settingsDialog = LayoutInflater.from(this).inflate(
				R.layout.dialog_custom_error_report, null);

		AlertDialog alertDialog = new AlertDialog.Builder(
				this)
				.setTitle(
						"Error")
				.setCancelable(false)
				.setView(settingsDialog)
				.setPositiveButton(
						"Send",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								try {
									// Log files live in a folder under the external cache
									// directory, created on first use.
									File logDirectory = new File(
											getExternalCacheDir() + "/ProSafeLogs");

									if (!logDirectory.exists()) {
										logDirectory.mkdirs();
									}

									@SuppressLint("SimpleDateFormat") String logDateName = new SimpleDateFormat(
											"ddMMyyyy").format(new Date());
									// The name carries today's date as day, month and four-digit
									// year, so each day has its own file.
									String logFileName = "Logs_"
											+ logDateName + ".log";

									File logFile = new File(logDirectory.getPath()
											+ File.separator + logFileName);

									// When today's file does not exist yet, an empty
									// ExtraClass.Log call is made before its path is attached.
									if (!logFile.exists()) {
										ExtraClass.Log("", "");

									}
									List<String> filePaths = new ArrayList<>();
									filePaths.add(logFile.getAbsolutePath());
									ExtraClass
											.sendReport(
													NewDoctorActivtiy.this,
													"ProSafe Android Application Log of "
															+ logDateName,
													"find the attached log file",
													filePaths);
								} catch (Exception e) {
									// Any failure while building or sending the report ends in a
									// long toast instead of a crash.
									Toast.makeText(
											NewDoctorActivtiy.this,
											"Error to show Report Dialog",
											Toast.LENGTH_LONG).show();
								}
							}
						})
				.setNegativeButton("Cancel",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {

							}
						}).show();

	}


	/**
	 * Appends each stack frame after a newline to temp and returns it. Example: starting from ""
	 * with frames A and B gives "\nA\nB"; a throwable with no frames returns temp unchanged.
	 */
	public String loopToStackTrace(Exception er, String temp)
	{
		for (int i = 0; i < er.getStackTrace().length; i++) {
			temp += ("\n" + er
					.getStackTrace()[i]);
		}
		return temp;
	}
}
