package com.yy.game.module.gameinvite.panel.item;

/** A share entry of the invite panel: the platform to share to. */
public class ShareItem {
    /**
     * Defaults to 0 until its creator assigns it.
     */
    public int shareData;
}
