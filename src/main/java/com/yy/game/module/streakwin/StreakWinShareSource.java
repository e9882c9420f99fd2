package com.yy.game.module.streakwin;

import android.view.View;

import com.yy.hiyo.share.base.BaseShareChannel;

import java.util.List;

/**
 * The share source of the streak window: its share channels, and sharing a view as a picture with
 * an answer (onSuccess or onFailed).
 */
public interface StreakWinShareSource {
    List<BaseShareChannel> getShareChannels();

    void shareViewWithCallback(View view, StreakWinShare.ShareCallback listener);

    /**
     * Forwards to getShareChannels, so implementers only supply the two abstract methods.
     */
    default List<BaseShareChannel> shareChannels() {
        return getShareChannels();
    }

    default void shareView(View view, final ShareViewCallback callback) {
        // Maps ShareCallback onto ShareViewCallback one to one: share success calls onSuccess and
        // share failure calls onFailed.
        shareViewWithCallback(view, new StreakWinShare.ShareCallback() {
            @Override
            public void onShareSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onShareFailed() {
                callback.onFailed();
            }
        });
    }

    interface ShareViewCallback {
        void onSuccess();

        void onFailed();
    }
}
