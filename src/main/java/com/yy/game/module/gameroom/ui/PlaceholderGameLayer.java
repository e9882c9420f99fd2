/*
 * On each game info, adds an empty view sized to fill the shared layout; the game info itself is
 * not read.
 */
package com.yy.game.module.gameroom.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.base.memoryrecycle.views.YYView;
import com.yy.hiyo.game.base.bean.GameInfo;

public class PlaceholderGameLayer extends GameRoomLayer {

    private View placeholderView;

    public PlaceholderGameLayer(Activity activity, RelativeLayout layer) {
        super(activity, layer);
    }

    @Override
    public void onGameInfo(GameInfo gameInfo) {
        super.onGameInfo(gameInfo);
        addPlaceholderView(gameInfo);
    }

    public void addPlaceholderView(GameInfo gameInfo){
        // A new view is created and added on every call, and the field keeps only the latest one.
        placeholderView = new YYView(getActivity());
        // Matching the parent in both directions, the placeholder covers the whole layer and draws
        // above children added earlier.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getLayer().addView(placeholderView, params);
    }
}
