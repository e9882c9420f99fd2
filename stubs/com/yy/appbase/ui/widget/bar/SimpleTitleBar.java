// Stand-in for the host app's widgets (com.yy.appbase.ui.widget.bar): a title bar with a left
// button, a title and a right button.
package com.yy.appbase.ui.widget.bar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SimpleTitleBar extends LinearLayout {
    private final ImageView leftBtn;
    private final TextView title;
    private final ImageView rightBtn;

    public SimpleTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        leftBtn = new ImageView(context);
        title = new TextView(context);
        rightBtn = new ImageView(context);
        addView(leftBtn);
        addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(rightBtn);
    }

    public void setTitlte(String text) {
        title.setText(text);
    }

    public void setLeftTitle(String text) {
        title.setText(text);
    }

    public void setLeftBtn(int iconRes, View.OnClickListener listener) {
        leftBtn.setImageResource(iconRes);
        leftBtn.setOnClickListener(listener);
    }

    public void setRightBtn(int iconRes, View.OnClickListener listener) {
        rightBtn.setImageResource(iconRes);
        rightBtn.setOnClickListener(listener);
    }
}
