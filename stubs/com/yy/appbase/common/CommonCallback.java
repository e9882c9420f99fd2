// Stand-in for the host app's base library (com.yy.appbase.common): a callback told when a piece of
// work is done.
package com.yy.appbase.common;

public interface CommonCallback {
    void onFinish();
}
