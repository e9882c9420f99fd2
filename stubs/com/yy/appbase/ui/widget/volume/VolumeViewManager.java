// Stand-in for the host app's volume widget (com.yy.appbase.ui.widget.volume): a volume bar shown
// in a layer (one per layer, tagged with its style) or taken away again.
package com.yy.appbase.ui.widget.volume;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

public final class VolumeViewManager {
    private static final String TAG = "volume_view";

    public static void showVolumeView(ViewGroup layer, boolean visible, int style) {
        if (layer == null) {
            return;
        }
        View shown = layer.findViewWithTag(TAG);
        if (visible && shown == null) {
            SeekBar bar = new SeekBar(layer.getContext());
            bar.setTag(TAG);
            bar.setContentDescription("volume style " + style);
            layer.addView(bar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } else if (!visible && shown != null) {
            layer.removeView(shown);
        }
    }
}
