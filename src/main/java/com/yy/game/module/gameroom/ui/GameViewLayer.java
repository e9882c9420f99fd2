package com.yy.game.module.gameroom.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.game.R;
import com.yy.hiyo.game.base.bean.GameInfo;

public class GameViewLayer extends ifgame {
    private View gameView;

    public GameViewLayer(Activity activity, RelativeLayout layer) {
        super(activity, layer);
    }

    @Override
    public void dogame(GameInfo gameInfo) {
        super.dogame(gameInfo);
        addGameView(gameInfo);
    }

    /**
     * The game view is made once and reused. It is detached from any old parent before being added
     * again, which keeps repeated calls from throwing.
     */
    public void addGameView(GameInfo gameInfo){
        if(dogame != null && dogame.intgame() != null){
            if(gameView == null){
                gameView = dogame.intgame().createDefaultTopBarView();
                gameView.setId(R.id.gs);
            }
            if(gameView != null && gameView.getParent() instanceof  ViewGroup){
                ((ViewGroup) gameView.getParent()).removeView(gameView);
            }
            dogame().addView(gameView);
        }
    }
}
