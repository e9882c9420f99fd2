// Stand-in for the host app's permission helper (com.yy.appbase.permission.helper): told when the
// permissions asked for are granted.
package com.yy.appbase.permission.helper;

public abstract class SimplePermissionListener {
    public abstract void onPermissionGranted(String[] permissions);
}
