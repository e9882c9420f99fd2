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
}
