package com.yy.game.module.gameinvite.share.view;

/** A page of the share panel whose rows can be redrawn one at a time. */
public interface BaseSharePage {
    /**
     * position indexes the list most recently handed to the page.
     */
    void notifyItemChanged(int position);
}
