/*
 * On game info, adds the provider's default top-bar view to the shared layout, creating it once
 * and detaching it from any old parent before re-adding it, so repeated game info moves the same
 * view rather than duplicating it. Nothing is added when the provider or intgame() is null.
 */
package com.yy.game.module.gameroom.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.game.R;
import com.yy.hiyo.game.base.bean.GameInfo;

public class GameViewLayer extends GameRoomLayer {
    private View gameView;

    public GameViewLayer(Activity activity, RelativeLayout layer) {
        super(activity, layer);
    }

    @Override
    public void onGameInfo(GameInfo gameInfo) {
        super.onGameInfo(gameInfo);
        addGameView(gameInfo);
    }

    public void addGameView(GameInfo gameInfo){
        if(provider != null && provider.intgame() != null){
            if(gameView == null){
                gameView = provider.intgame().createDefaultTopBarView();
                gameView.setId(R.id.gs);
            }
            if(gameView != null && gameView.getParent() instanceof  ViewGroup){
                ((ViewGroup) gameView.getParent()).removeView(gameView);
            }
            // No layout params are passed, so RelativeLayout's defaults apply: wrap content in
            // both directions with no alignment rules.
            getLayer().addView(gameView);
        }
    }
}
