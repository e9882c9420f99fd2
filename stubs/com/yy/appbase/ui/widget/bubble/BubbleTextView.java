// Stand-in for the host app's bubble widget (com.yy.appbase.ui.widget.bubble): a text view drawn on
// a rounded bubble of one fill colour.
package com.yy.appbase.ui.widget.bubble;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

public class BubbleTextView extends TextView {
    private final GradientDrawable bubble = new GradientDrawable();

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackground(bubble);
    }

    public void setFillColor(int color) {
        bubble.setColor(color);
    }

    public void setCornerRadius(int radius) {
        bubble.setCornerRadius(radius);
    }
}
