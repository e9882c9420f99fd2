package com.yy.game.module.streakwin;

import android.view.View;

import com.yy.hiyo.share.base.BaseShareChannel;

import java.util.List;

/**
 * The share source of the streak window: its share channels, and sharing a view as a picture with
 * an answer (dogame on success, ifgame on failure).
 */
public interface chargame {
    List<BaseShareChannel> getShareChannels();

    void shareViewWithCallback(View view, StreakWinShare.ShareCallback listener);

    default List<BaseShareChannel> dogame() {
        return getShareChannels();
    }

    default void dogame(View view, final dogame callback) {
        shareViewWithCallback(view, new StreakWinShare.ShareCallback() {
            @Override
            public void onShareSuccess() {
                callback.dogame();
            }

            @Override
            public void onShareFailed() {
                callback.ifgame();
            }
        });
    }

    interface dogame {
        void dogame();

        void ifgame();
    }
}
