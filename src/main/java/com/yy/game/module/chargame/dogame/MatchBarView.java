/*
 * A vertical, centred bar shows a game's icon over its name, with a full-width horizontal progress
 * bar under them. bindInfo fills the icon and name from a GameInfo, and setProgress moves the bar.
 */
package com.yy.game.module.chargame.dogame;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * The bar of the match window: the game's icon and name, and how far its package has loaded.
 */
public class MatchBarView extends LinearLayout {
    private final RecycleImageView iconView;
    private final TextView nameView;
    private final ProgressBar progressBar;

    public MatchBarView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        iconView = new RecycleImageView(context);
        addView(iconView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        nameView = new TextView(context);
        addView(nameView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // With a max of 100 the progress is a percentage: setProgress(45) fills 45% of the bar.
        progressBar.setMax(100);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void bindInfo(GameInfo gameInfo) {
        // A null GameInfo leaves the current icon and name in place.
        if (gameInfo == null) {
            return;
        }
        nameView.setText(gameInfo.getGname());
        ImageLoader.loadImage(iconView, gameInfo.getIconUrl());
    }

    /**
     * ProgressBar clamps values outside 0 to 100.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
