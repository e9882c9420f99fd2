package com.yy.game.gamemodule.pkgame.gameresult;

import android.view.ViewGroup;

/**
 * Callbacks for showing and dismissing a result panel and reporting its countdown, and for the
 * clicks of its player tiles.
 */
public interface ResultPanelCallback {
    void showPanel(ViewGroup parent, int panelPos);

    void dismissPanel();

    void onPanelShown();

    void onCountdown(long countdown);

    // A player tile (GameResultAvatarView) reports its clicks here and asks for its score animation.

    void onFollowClick();

    void onAvatarClick(long uid);

    void onCoinClick();

    void showScoreAnimation(com.yy.game.gamemodule.pkgame.gameresult.ui.GameResultAvatarView view, int score);
}
