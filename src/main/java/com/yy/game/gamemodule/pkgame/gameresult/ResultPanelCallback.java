package com.yy.game.gamemodule.pkgame.gameresult;

import android.view.ViewGroup;

/**
 * Callbacks for showing and dismissing a result panel and reporting its countdown.
 */
public interface ResultPanelCallback {
    void showPanel(ViewGroup parent, int panelPos);

    void dismissPanel();

    void onPanelShown();

    void onCountdown(long countdown);
}
