/*
 * Pairs a text label with an Android view.
 */
package com.yy.game.module.gameinvite.share.bean;

import android.view.View;

public class ItemView {
    public String text;
    public View view;
}
