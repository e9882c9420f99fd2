// Stand-in for the host app's share module (com.yy.hiyo.share.base): how a share ended (code 1 is
// success).
package com.yy.hiyo.share.base;

public interface IShareResultCallback {
    void onResult(int code, String msg);
}
