/*
 * Shows a game's name above its description, in two text views built in code and stacked
 * vertically.
 */
package com.yy.game.gamemodule.simplegame.single.list.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Introduction of a game the player has not played yet: its name and description.
 */
public class SingleGameDescriptionItemView extends LinearLayout {
    private final TextView nameText;
    private final TextView descText;

    public SingleGameDescriptionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        nameText = new TextView(context);
        descText = new TextView(context);
        addView(nameText);
        addView(descText);
    }

    /**
     * Each call replaces both texts; nothing else on the view changes.
     */
    public void setData(String name, String desc) {
        nameText.setText(name);
        descText.setText(desc);
    }
}
