/*
 * Base layout helper that holds the activity, the target RelativeLayout and a GameRoomProvider.
 * onGameInfo adds the provider's game bar, and the emoji and enable hooks are empty here for
 * subclasses to override. setProvider must be called before onGameInfo, or no bar is added.
 */
package com.yy.game.module.gameroom.ui;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.yy.game.bean.EmojiBean;
import com.yy.hiyo.game.base.bean.GameInfo;

public class GameLayoutHelper {
    private RelativeLayout layout;
    private Activity activity;
    protected GameRoomProvider provider;
    private View gameBarView;

    public GameLayoutHelper(Activity activity, RelativeLayout layout) {
        this.activity = activity;
        this.layout = layout;
    }

    public RelativeLayout getLayout() {
        return layout;
    }

    public Activity getActivity() {
        return activity;
    }

    public void setProvider(GameRoomProvider provider) {
        this.provider = provider;
    }

    public void showLeftEmoji(EmojiBean bean) {
    }

    public void showRightEmoji(EmojiBean bean) {
    }

    public void onGameInfo(GameInfo info) {
        addGameBar(info);
    }

    public void setEmojiEnabled(boolean enabled) {
    }

    /**
     * The bar view is built once, then re-parented into this layout on each later call.
     */
    private void addGameBar(GameInfo info) {
        if (provider == null || provider.getGameBar() == null) {
            return;
        }
        if (gameBarView == null) {
            gameBarView = provider.getGameBar().dogame(info);
        }
        if (gameBarView != null && gameBarView.getParent() instanceof ViewGroup) {
            ((ViewGroup) gameBarView.getParent()).removeView(gameBarView);
        }
        getLayout().addView(gameBarView);
    }
}
