// Stand-in for the host app's round image view (com.yy.appbase.ui.widget.image): the image
// clipped to a circle.
package com.yy.appbase.ui.widget.image;

import android.content.Context;
import android.util.AttributeSet;

public class RoundImageView extends CircleImageView {
    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
