/*
 * Logs an employee in through the EmployeeLogin SOAP method. The button handler checks the inputs
 * and starts LoginTask. doInBackground returns the raw reply, or null on any failure.
 * onPostExecute then parses the reply as JSON, writes both preference files and restarts Splash.
 */
package com.application.bmc.prosafe.Activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.R;

import org.json.JSONObject;
import org.ksoap2.HeaderProperty;
import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

import java.util.ArrayList;
import java.util.List;

/**
 * Checks the employee id and mobile number with the scheduler service, stores who is logged in
 * in both preference files, then hands back to Splash, which routes on and downloads the data.
 */
public class Login extends AppCompatActivity {

    EditText empId, mobileNumber;
    CheckBox rememberMe;
    /**
     * settings is the main preferences file, and settings_bmcService is the file the background
     * service reads; ExtraClass.logout clears the login flag in both.
     */
    SharedPreferences settings, settings_bmcService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        setTitle("Login");
        settings = getSharedPreferences(ExtraClass.MyPREFERENCES, Context.MODE_PRIVATE);
        settings_bmcService = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, Context.MODE_PRIVATE);
        empId = (EditText) findViewById(R.id.login_empid);
        mobileNumber = (EditText) findViewById(R.id.login_mobile);
        rememberMe = (CheckBox) findViewById(R.id.login_remember);
        Button login = (Button) findViewById(R.id.login_button);
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = empId.getText().toString().trim();
                // Plus signs are dropped, so "+12345" is sent as "12345"; the stored number from
                // the reply is stripped the same way.
                String mobile = mobileNumber.getText().toString().trim().replace("+", "");
                // Both fields must be non-empty after trimming, otherwise nothing is sent.
                if (id.length() < 1 || mobile.length() < 1) {
                    Toast.makeText(Login.this, "Enter Employee ID and Mobile Number", Toast.LENGTH_LONG).show();
                    return;
                }
                // The id and mobile arrive in doInBackground as params[0] and params[1], in that
                // order.
                new LoginTask().execute(id, mobile);
            }
        });
    }

    private class LoginTask extends AsyncTask<String, Void, String> {
        ProgressDialog dialog;

        @Override
        protected void onPreExecute() {
            // Indeterminate progress dialog; onPostExecute dismisses it before handling any
            // outcome.
            dialog = ProgressDialog.show(Login.this, "", "Logging in, please wait.", true);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                String NAMESPACE = "http://tempuri.org/";
                String METHOD_NAME = "EmployeeLogin";
                SoapObject Request = new SoapObject(NAMESPACE, METHOD_NAME);
                Request.addProperty("empid", params[0]);
                Request.addProperty("MobileNumber", params[1]);
                SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(SoapEnvelope.VER11);
                // Makes ksoap2 encode the request the way an ASP.NET .asmx service expects.
                envelope.dotNet = true;
                envelope.setOutputSoapObject(Request);
                // The endpoint is the stored MobileServiceUrl, falling back to ExtraClass.urlCall,
                // plus SchdulerDayView.asmx; 120000 is the timeout in milliseconds.
                HttpTransportSE httpTransport = new HttpTransportSE(settings.getString("MobileServiceUrl", ExtraClass.urlCall) + "SchdulerDayView.asmx", 120000);
                List<HeaderProperty> headerList = new ArrayList<>();
                // Asks the server to close the connection after this single call.
                headerList.add(new HeaderProperty("Connection", "close"));
                httpTransport.call(NAMESPACE + METHOD_NAME, envelope, headerList);
                SoapPrimitive res = (SoapPrimitive) envelope.getResponse();
                // A missing response becomes an empty string, which then fails JSON parsing and is
                // reported as an invalid login, not as a network error.
                return res == null ? "" : res.toString();
            } catch (Exception e) {
                // Any exception, network or otherwise, yields null, which onPostExecute reports as
                // a connection problem.
                return null;
            }
        }

        @Override
        protected void onPostExecute(String result) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
            if (result == null) {
                Toast.makeText(Login.this, "Internet Connection Problem", Toast.LENGTH_LONG).show();
                return;
            }
            try {
                // The reply must be a JSON object with EmpId, MobileNumber, UserName,
                // HierarchyLevel, ContactRadius and GeoFencing. A missing or wrongly typed key
                // throws before commit is reached, so nothing is written and the invalid-login
                // message shows.
                JSONObject employee = new JSONObject(result);
                // isLoginChecked records the remember-me choice, while isft is always set to true
                // here.
                settings.edit()
                        .putBoolean("isLoginChecked", rememberMe.isChecked())
                        .putBoolean("isft", true)
                        .putString("empid", employee.getString("EmpId"))
                        .putString("MobileNumber", employee.getString("MobileNumber").replace("+", ""))
                        .putString("username", employee.getString("UserName"))
                        .putString("hrchylvl", employee.getString("HierarchyLevel"))
                        .putInt("ContactRadius", employee.getInt("ContactRadius"))
                        .putBoolean("GeoFencing", employee.getBoolean("GeoFencing"))
                        .commit();
                // The service's file gets its login flag set to true whatever the remember-me box
                // says, plus the same employee id.
                settings_bmcService.edit()
                        .putBoolean("isUserLoginChecked", true)
                        .putString("empid", employee.getString("EmpId"))
                        .commit();
                // Splash is started fresh and this screen finishes, so Back does not return to the
                // login form.
                startActivity(new Intent(Login.this, Splash.class));
                finish();
            } catch (Exception e) {
                Toast.makeText(Login.this, "Invalid Employee ID or Mobile Number", Toast.LENGTH_LONG).show();
            }
        }
    }
}
