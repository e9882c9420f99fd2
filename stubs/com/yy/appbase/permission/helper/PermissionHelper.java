// Stand-in for the host app's permission helper (com.yy.appbase.permission.helper): calls back at
// once when the platform has granted storage, else asks the platform for it.
package com.yy.appbase.permission.helper;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

public final class PermissionHelper {
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private PermissionHelper() {
    }

    public static void checkStoragePermission(Activity activity, SimplePermissionListener listener) {
        if (activity.checkSelfPermission(STORAGE[0]) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted(STORAGE);
        } else {
            activity.requestPermissions(STORAGE, 1);
        }
    }

    public static boolean hasLocationPermission(Activity activity) {
        return activity != null && activity.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /** Answers granted when the platform has granted it; else asks the platform and answers denied for now. */
    public static void requestLocationPermission(Activity activity, IPermissionListener listener, boolean showTips) {
        request(activity, listener, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static void requestRecordAudioPermission(Activity activity, IPermissionListener listener) {
        request(activity, listener, Manifest.permission.RECORD_AUDIO);
    }

    private static void request(Activity activity, IPermissionListener listener, String permission) {
        String[] permissions = {permission};
        if (activity != null && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
            listener.onPermissionGranted(permissions);
            return;
        }
        if (activity != null) {
            activity.requestPermissions(permissions, 2);
        }
        listener.onPermissionDenied(permissions);
    }
}
