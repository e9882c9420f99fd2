/*
 * Bottom-sheet overlay that lists game modes in a two-column grid and reports the picked mode to a
 * GameModeListener. The content is built in onCreateContentView, after which showGameModes can
 * fill the adapter. Showing slides the sheet up from below, and dismissing slides it down, holding
 * back the parent's dismissal until that slide ends. A tap on a mode notifies the listener first
 * and then closes the sheet.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.intgame;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.R;
import com.yy.game.wight.TeamMatchOverlay;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

import java.util.List;

public class GameModeView extends TeamMatchOverlay implements com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.ModeGridAdapter.OnModeClickListener {
    private RecyclerView gameList;
    private com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.ModeGridAdapter gameAdapter;

    private GameModeListener listener;

    public void setListener(GameModeListener listener) {
        this.listener = listener;
    }

    public GameModeView(Context context) {
        super(context);
    }

    @Override
    protected View onCreateContentView(FrameLayout parent) {
        // Inflating with the parent but not attaching gives the result FrameLayout.LayoutParams,
        // which can be cast and given bottom gravity before the view is added by hand.
        View result= LayoutInflater.from(parent.getContext()).inflate(R.layout.ap,parent, false);
        gameList = result.findViewById(R.id.cv);
        gameList.setLayoutManager(new GridLayoutManager(parent.getContext(),2));
        gameAdapter = new com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.ModeGridAdapter();
        // The adapter reports taps back to onModeClick.
        gameAdapter.setListener(this);
        gameList.setAdapter(gameAdapter);

        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) result.getLayoutParams();
        layoutParams.gravity= Gravity.BOTTOM;

        parent.addView(result,layoutParams);
        return result;
    }


    /**
     * Calling before the layout exists does nothing, since the adapter is built in
     * onCreateContentView(FrameLayout).
     */
    public void showGameModes(List<GameModeInfo> gameModes,int selectPosition) {
        if (gameAdapter == null){
            return;
        }
        // The selected index is stored before the modes are handed to the adapter.
        gameAdapter.setSelected(selectPosition);
        gameAdapter.setModes(gameModes);
    }

    @Override
    public void showOnWindow(AbstractWindow parentWindow) {
        super.showOnWindow(parentWindow);
        if (overlayContentView != null) {
            // The sheet starts one full height of itself below its place and eases to rest in 250
            // ms; a 600 px tall sheet begins 600 px lower.
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                    , 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
            animation.setDuration(250);
            animation.setInterpolator(new DecelerateInterpolator());
            overlayContentView.startAnimation(animation);
        }
    }

    @Override
    public void dismissOverlay() {
        // With no content view, neither the animation nor the parent's dismissal runs.
        if (overlayContentView != null) {
            Animation animation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF
                    , 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1f);
            animation.setDuration(200);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The qualified form calls the parent's dismissal; an unqualified
                    // dismissOverlay() here would reach this override and start another slide.
                    GameModeView.super.dismissOverlay();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            overlayContentView.startAnimation(animation);
        }
    }



    @Override
    public void onModeClick(GameModeInfo gameModeInfo) {
        // The listener may be unset; the sheet still closes either way.
        if (listener != null){
            listener.onGameModeSelected(gameModeInfo);
        }
        dismissOverlay();
    }

    public interface GameModeListener{

        void onGameModeSelected(GameModeInfo gameModeInfo);

    }
}
