// Stand-in for the host app's quick-message row (com.yy.appbase.ui.widget): a tapped quick message,
// and the row becoming visible.
package com.yy.appbase.ui.widget;

public interface FastInputCallBack {
    void onFastInputClick(String value);

    void onFastInputVisible();
}
