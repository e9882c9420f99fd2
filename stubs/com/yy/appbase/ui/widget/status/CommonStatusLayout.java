// Stand-in for the host app's status layout (com.yy.appbase.ui.widget.status): shows a loading,
// error or network-error state over its content; tapping an error state retries.
package com.yy.appbase.ui.widget.status;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

public class CommonStatusLayout extends FrameLayout {
    private final TextView statusView;
    private IRequestCallback requestCallback;
    private int requestCount;

    public CommonStatusLayout(Context context) {
        this(context, null);
    }

    public CommonStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        statusView = new TextView(context);
        statusView.setGravity(Gravity.CENTER);
        statusView.setVisibility(GONE);
        statusView.setOnClickListener(v -> {
            if (requestCallback != null && !"loading".equals(statusView.getText().toString())) {
                requestCallback.onRequest(++requestCount);
            }
        });
        addView(statusView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setRequestCallback(IRequestCallback callback) {
        requestCallback = callback;
    }

    private void show(String state) {
        statusView.setText(state);
        statusView.setVisibility(View.VISIBLE);
        statusView.bringToFront();
    }

    public void showLoading() {
        show("loading");
    }

    public void showError() {
        show("error");
    }

    public void showNetworkError() {
        show("network_error");
    }

    public void showNoData() {
        show("no_data");
    }

    public void hideAllStatus() {
        statusView.setVisibility(GONE);
    }
}
