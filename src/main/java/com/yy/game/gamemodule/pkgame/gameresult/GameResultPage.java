/*
 * Defines what a game result page must provide (result views and state, coins, countdown and a
 * vitality request) on top of the base page, the UI callbacks and the panel callbacks. The two
 * default methods satisfy the base getters by forwarding to getPlayContext and getResultBean, so
 * an implementer supplies only those two.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import android.view.View;

import androidx.annotation.Nullable;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.game.GameResultPageBase;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.service.bean.GamePlayContext;

import net.ihago.money.api.mpl.GetUserVitalityRupeeRes;

public interface GameResultPage extends GameResultPageBase, IGameResultUiCallbacks, ResultPanelCallback {

    View getWinView();

    View getLoseView();

    View getDrawView();

    void resetResult();

    void onResultShown();

    int getResultType();

    /**
     * Nullable, and getResult forwards that null unchanged.
     */
    @Nullable
    GameResultBean getResultBean();

    void onResultDismissed();

    void setResultText(String text);

    boolean isResultReady();

    void clearResult();

    String formatResult(int type);

    void updateCoins(long coins);

    void goToGame();

    GamePlayContext getPlayContext();

    void requestVitality(final ICommonCallback<GetUserVitalityRupeeRes> callback);

    void refreshUi();

    void setCountdown(long l);

    @Override
    default GamePlayContext getGamePlayContext() {
        return getPlayContext();
    }

    @Override
    default GameResultBean getResult() {
        return getResultBean();
    }
}
