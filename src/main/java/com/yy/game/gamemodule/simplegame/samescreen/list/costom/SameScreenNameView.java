/*
 * A text view that shows the selected game's name and can be scaled evenly while pages are swiped.
 */
package com.yy.game.gamemodule.simplegame.samescreen.list.costom;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yy.base.memoryrecycle.views.YYTextView;

public class SameScreenNameView extends YYTextView {
    public SameScreenNameView(@NonNull Context context) {
        this(context, null);
    }

    public SameScreenNameView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SameScreenNameView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScaleFactor(float scaleFactor) {
        // Scales both axes by the same factor around the default centre pivot, so 0 makes the text
        // vanish and 1 restores full size.
        setScaleX(scaleFactor);
        setScaleY(scaleFactor);
    }

    public void setGameInfo(String gameName, String iconUrl) {
        setText(gameName);
    }
}
