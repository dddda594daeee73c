package com.application.bmc.prosafe.Application;

import android.app.Application;
import android.content.Context;

/**
 * The application class. It keeps the application context for code that has none of its own
 * (BmcService field initialisers, ExtraClass.Log, receivers).
 */
public class MainApplication extends Application {

    /** Name of the preferences file the background service reads (isUserLoginChecked, empid, ...). */
    public static final String MyPREFERENCESappsetForPROSAFE_BmcService = "appsetForPROSAFE_BmcService";

    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getAppContext() {
        return context;
    }
}
