// Stand-in for the host app's title bar (com.yy.appbase.ui.widget.bar): a back button and a title
// in a row.
package com.yy.appbase.ui.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleTitleBar extends LinearLayout {
    private final ImageView leftButton;
    private final TextView titleView;

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        leftButton = new ImageView(context);
        leftButton.setContentDescription("back");
        leftButton.setVisibility(GONE);
        addView(leftButton);
        titleView = new TextView(context);
        addView(titleView);
    }

    public void setLeftBtn(int drawable, View.OnClickListener listener) {
        leftButton.setImageResource(drawable);
        leftButton.setOnClickListener(listener);
        leftButton.setVisibility(VISIBLE);
    }

    public void setTitlte(String title) {
        titleView.setText(title);
    }

    public void setLeftTitle(String title) {
        titleView.setText(title);
    }
}
