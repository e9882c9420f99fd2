/*
 * Base for emoji bars: subclasses build the view in createView and report each emoji tap to the
 * listener stored by the constructor.
 */
package com.yy.game.module.gameroom.ifgame;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

public abstract class BaseExpressBar {
    protected LinearLayout container;
    protected EmojiClickListener listener;

    public BaseExpressBar(EmojiClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    public abstract View createView(Context context);
}
