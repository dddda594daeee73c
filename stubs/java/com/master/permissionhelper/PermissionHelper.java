// A small stand-in for the PermissionHelper library (com.master.permissionhelper), written from this
// project's callers; only the members they use.
package com.master.permissionhelper;

import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Asks an Activity for a set of runtime permissions.
 */
public class PermissionHelper {

    private final Activity activity;
    private final String[] permissions;
    private final int requestCode;

    public PermissionHelper(Activity activity, String[] permissions, int requestCode) {
        this.activity = activity;
        this.permissions = permissions;
        this.requestCode = requestCode;
    }

    /**
     * Reports onPermissionGranted at once when every permission is already granted. Otherwise the
     * missing ones are requested from the Activity with this helper's request code; the answer
     * arrives in the Activity's onRequestPermissionsResult.
     */
    public void request(PermissionCallback callback) {
        List<String> missing = new ArrayList<String>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onPermissionGranted();
        } else {
            ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), requestCode);
        }
    }

    public interface PermissionCallback {
        void onPermissionGranted();

        void onPermissionDenied();

        void onPermissionDeniedBySystem();
    }
}
