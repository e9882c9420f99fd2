// Stand-in for the host app's permission helper: the outcome of a permission request.
package com.yy.appbase.permission.helper;

public interface IPermissionListener {
    void onPermissionGranted(String[] permission);

    void onPermissionDenied(String[] permission);
}
