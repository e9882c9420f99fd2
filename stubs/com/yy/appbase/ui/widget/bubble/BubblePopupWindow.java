// Stand-in for the host app's bubble widget (com.yy.appbase.ui.widget.bubble): a popup window that
// shows its content beside an anchor view, optionally closing on touch or after a delay.
package com.yy.appbase.ui.widget.bubble;

import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class BubblePopupWindow extends PopupWindow {
    private final View bubbleView;

    public BubblePopupWindow(View contentView, View bubbleView) {
        super(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.bubbleView = bubbleView;
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setCancelOnTouch(boolean cancel) {
        setTouchable(cancel);
    }

    public void setCancelOnTouchOutside(boolean cancel) {
        setOutsideTouchable(cancel);
        setFocusable(cancel);
    }

    public void setCancelOnLater(long delayMillis) {
        getContentView().postDelayed(this::dismiss, delayMillis);
    }

    /** Shows the bubble below (vertical relate 2) or above the anchor, moved by the offsets. */
    public void showArrowTo(View anchor, RelativePos pos, int xOffset, int yOffset) {
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        if (pos.getVerticalRelate() == 2) {
            showAsDropDown(anchor, xOffset, yOffset, Gravity.START);
        } else {
            getContentView().measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
            showAsDropDown(anchor, xOffset, yOffset - anchor.getHeight() - getContentView().getMeasuredHeight(), Gravity.START);
        }
    }
}
