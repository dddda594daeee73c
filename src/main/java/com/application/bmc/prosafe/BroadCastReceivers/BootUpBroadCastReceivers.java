/*
 * On BOOT_COMPLETED, resets the "isServiceStarted" flag in the BmcService preferences to false, so
 * the next StartService call will start the service. StartService starts BmcService and sets the
 * flag to true only when the flag is false, so repeated calls start it once per reset.
 * StartService reads settings_bmcService, which only onReceive assigns for the boot action, so it
 * depends on that having run on the same instance first.
 */
package com.application.bmc.prosafe.BroadCastReceivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.application.bmc.prosafe.Application.MainApplication;
import com.application.bmc.prosafe.Service.BmcService;

public class BootUpBroadCastReceivers extends BroadcastReceiver {
    Context context;
    SharedPreferences settings_bmcService;

    @Override
    public void onReceive(Context context, Intent intent) {

        System.out.println("BmcService Boot  BroadCast From Bmc ");
        // Any other action is ignored and leaves the fields unset.
        if (intent.getAction().equals("android.intent.action.BOOT_COMPLETED")) {
            try {

                this.context = context;

                System.out.println("BmcService Boot  BroadCast From try and ExtraClass Service Value ");

                settings_bmcService = MainApplication.getAppContext().getSharedPreferences(MainApplication.MyPREFERENCESappsetForPROSAFE_BmcService, 0);

                SharedPreferences.Editor editor = settings_bmcService.edit();
                // commit writes synchronously, so the reset is stored before onReceive returns.
                editor.putBoolean("isServiceStarted", false).commit();

            } catch (Exception e) {
                System.out.println("BmcService Boot  BroadCast From Bmc catch exception : " + e.getLocalizedMessage());
            }
        }
    }


    public void StartService() {
        System.out.println("BmcService Service Started");
        // A false or missing flag means the service has not been started since the last reset.
        if (!settings_bmcService.getBoolean("isServiceStarted", false)) {
            System.out.println("BmcService isServiceStarted " + settings_bmcService.getBoolean("isServiceStarted", false) + " Service Started");
           Intent cService = new Intent(MainApplication.getAppContext(), BmcService.class);
           MainApplication.getAppContext().startService(cService);

            SharedPreferences.Editor editor = settings_bmcService.edit();
            editor.putBoolean("isServiceStarted", true);
            // The flag is committed right after startService is called; it records that a start
            // was requested, not that the service is already running.
            editor.commit();
            System.out.println("BmcService After update isServiceStarted " + settings_bmcService.getBoolean("isServiceStarted", false) + " Service Started");
        } else {
            System.out.println("BmcService isServiceStarted " + settings_bmcService.getBoolean("isServiceStarted", false) + " Service else");
        }
    }


}
