// Stand-in for the host app's widgets (com.yy.appbase.ui.widget.status): a centred spinner shown
// while loading.
package com.yy.appbase.ui.widget.status;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public class LoadingStatusLayout extends FrameLayout {
    public LoadingStatusLayout(Context context) {
        super(context);
        addView(new ProgressBar(context), new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }
}
