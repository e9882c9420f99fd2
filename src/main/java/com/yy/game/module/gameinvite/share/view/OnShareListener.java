package com.yy.game.module.gameinvite.share.view;

/** Listener the panel's owner hands to the data adapter; the panel set only passes it on. */
public interface OnShareListener {
}
