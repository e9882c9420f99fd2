/*
 * Hosts a match screen in a framework window and forwards controller calls to it. The game view
 * comes from MatchGameCallback.createGameView on the first showGameView and is reused afterwards.
 * Each forwarding method does nothing while gameView is null, so calls made before showGameView
 * are dropped. A separate MatchBarView can be shown full-size on the base layer and updated with
 * progress.
 */
package com.yy.game.module.chargame.dogame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RelativeLayout;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.module.chargame.MatchGameCallback;
import com.yy.game.module.chargame.MatchGameView;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.mvp.base.SimpleLifeCycleOwner;

/**
 * 游戏的匹配window，承载游戏匹配自己的view
 *
 */
public class MatchGameWindow extends DefaultWindow {

    /**
     * Set only when the UICallBacks passed in also implements MatchGameCallback; otherwise it
     * stays null, and showGameView then needs gameView to be set already.
     */
    public MatchGameCallback callback;
    public MatchBarView matchBar;
    public SimpleLifeCycleOwner lifeCycleOwner;

    /**
     * Created once by showGameView and kept afterwards. Subclasses such as UserMatchWindow read it
     * after calling super.showGameView.
     */
    public MatchGameView gameView;

    public MatchGameWindow(Context context, UICallBacks callBacks, WindowLayerType layerType, GameInfo gameInfo) {
        super(context, callBacks, layerType, "MatchGame");
        matchBar = new MatchBarView(context);
        lifeCycleOwner = SimpleLifeCycleOwner.of(this);
        if (callBacks instanceof MatchGameCallback) {
            callback = (MatchGameCallback) callBacks;
        }
        setWindowType(101);
        // Even an empty listener makes the window clickable, so taps on it are consumed instead of
        // reaching views underneath.
        setOnClickListener(v -> {

        });
    }

    /**
     * Only hides the bar. It stays attached, and showMatchBar re-adds it.
     */
    public void hideBar() {
        if (matchBar != null) {
            matchBar.setVisibility(View.GONE);
        }
    }

    public void showMatchBar(GameInfo gameInfo) {
        if (matchBar != null) {
            // A view can have only one parent, so the bar is detached before it is added again;
            // repeated calls move it instead of throwing.
            ViewParent parent = matchBar.getParent();
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(matchBar);
            }
            getBaseLayer().addView(matchBar, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            setPushAnimationType(3);
            // Binds the game info after the bar is attached, so the bar that is displayed holds
            // the new info.
            matchBar.bindInfo(gameInfo);
        }
    }

    public void setBarProgress(int progress) {
        if (matchBar != null) {
            matchBar.setProgress(progress);
        }
    }

    public void showGameView(GameInfo gameInfo) {
        if (gameView == null) {
            // The view is created only once; later calls reuse it and only re-attach it.
            gameView = callback.createGameView(gameInfo);
        }
        // A MatchGameView that is not an Android View is kept but never attached.
        if (gameView instanceof View) {
            ViewParent parent = ((View) gameView).getParent();
            // The view is detached first for the same single-parent reason as the match bar.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(((View) gameView));
            }
            getBaseLayer().addView(((View) gameView), new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            setPushAnimationType(3);
        }
    }

    public MatchGameView getGameView() {
        return gameView;
    }

    public void resetView() {
        if (gameView != null) {
            gameView.resetView();
        }
    }

    public void startMatching() {
        if (gameView != null) {
            gameView.startMatching();
        }
    }

    public void stopMatching() {
        if (gameView != null) {
            gameView.stopMatching();
        }
    }

    public void updateMatchStatus(GameDef.MatchStatus status, String textMatching) {
        if (gameView != null) {
            gameView.updateMatchStatus(status, textMatching);
        }
    }

    public void setOpponentUser(UserInfoKS opponent) {
        if (gameView != null) {
            gameView.setOpponentUser(opponent);
        }
    }

    public void setOwnUser(UserInfoKS owner) {
        if (gameView != null) {
            gameView.setOwnUser(owner);
        }
    }

    public void updateState(boolean isDoGame, int mPos) {
        if (gameView != null) {
            gameView.updateState(isDoGame, mPos);
        }
    }

    public void bindGameInfo(GameInfo gameInfo) {
        if (gameView != null) {
            gameView.bindGameInfo(gameInfo);
        }
    }

    public void showMatchResult(GameInfo gameInfo, CharSequence score, long time) {
        if (gameView != null) {
            gameView.showMatchResult(gameInfo, score, time);
        }
    }

    public void finishMatch() {
        if (gameView != null) {
            gameView.finishMatch();
        }
    }

    /**
     * Routes to showPhase or hidePhase on the view with the same position.
     */
    public void switchPhase(boolean show, int mPosition) {
        if (gameView != null) {
            if (show) {
                gameView.showPhase(mPosition);
            } else {
                gameView.hidePhase(mPosition);
            }
        }
    }

    public void prepareMatch() {
        if (gameView != null) {
            gameView.prepareMatch();
        }
    }

    public void setProgress(int progress) {
        if (gameView != null) {
            gameView.setProgress(progress);
        }
    }

    /**
     * Passes the hide on to the game view after the window's own handling.
     */
    @Override
    public void onHidden() {
        super.onHidden();
        if (gameView != null) {
            gameView.onViewHidden();
        }
    }

}
