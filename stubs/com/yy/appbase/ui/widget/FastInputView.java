// Stand-in for the host app's quick-message row (com.yy.appbase.ui.widget): one chip per message;
// a tap hands the message to the callback.
package com.yy.appbase.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

public class FastInputView extends HorizontalScrollView {
    private final LinearLayout row;
    private FastInputCallBack callBack;

    public FastInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        row = new LinearLayout(context);
        addView(row);
    }

    public void setFastInputCallBack(FastInputCallBack callBack) {
        this.callBack = callBack;
    }

    public void setText(List<String> values) {
        row.removeAllViews();
        if (values == null) {
            return;
        }
        for (String value : values) {
            TextView chip = new TextView(getContext());
            chip.setText(value);
            chip.setPadding(16, 8, 16, 8);
            chip.setOnClickListener(v -> {
                if (callBack != null) {
                    callBack.onFastInputClick(value);
                }
            });
            row.addView(chip);
        }
        if (callBack != null && !values.isEmpty()) {
            callBack.onFastInputVisible();
        }
    }
}
