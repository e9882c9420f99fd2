// Stand-in for the host app's toasts (com.yy.appbase.ui.toast): a toast bar inside a screen, shown
// for the message's duration.
package com.yy.appbase.ui.toast;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

public class GlobalTopToast {
    private final TextView toastView;
    private final Runnable hide;

    public GlobalTopToast(Context context) {
        toastView = new TextView(context);
        toastView.setVisibility(View.GONE);
        toastView.setTextColor(0xFFFFFFFF);
        hide = () -> toastView.setVisibility(View.GONE);
    }

    public View getToastView() {
        return toastView;
    }

    public void setToastMsgSingleLine(boolean singleLine) {
        toastView.setSingleLine(singleLine);
    }

    public void showToast(ToastMessage message) {
        toastView.removeCallbacks(hide);
        toastView.setText(message.msg);
        toastView.setBackgroundColor(message.color);
        toastView.setVisibility(View.VISIBLE);
        toastView.postDelayed(hide, message.duration);
    }
}
