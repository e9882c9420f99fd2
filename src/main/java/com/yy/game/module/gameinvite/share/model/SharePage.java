package com.yy.game.module.gameinvite.share.model;

import android.view.View;

/** One page of the share panel: its tab title and its view. */
public class SharePage {
    /**
     * Both are final and set once at construction; neither is null-checked.
     */
    public final CharSequence title;
    public final View view;

    public SharePage(CharSequence title, View view) {
        this.title = title;
        this.view = view;
    }
}
