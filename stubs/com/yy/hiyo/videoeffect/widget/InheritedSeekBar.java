// Stand-in for the host app's video effect widgets (com.yy.hiyo.videoeffect.widget): the app's
// SeekBar.
package com.yy.hiyo.videoeffect.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class InheritedSeekBar extends SeekBar {
    public InheritedSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
