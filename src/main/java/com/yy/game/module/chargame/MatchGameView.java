/*
 * Operations a controller drives on a match screen: reset, start and stop matching, status text,
 * own and opponent users, game info, phases, progress and the final result. MatchGameWindow
 * forwards its calls here after it gets the view from MatchGameCallback.createGameView.
 */
package com.yy.game.module.chargame;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.hiyo.game.base.bean.GameDef;
import com.yy.hiyo.game.base.bean.GameInfo;

public interface MatchGameView {
    void resetView();

    void finishMatch();

    // 开始匹配
    void startMatching();

    // 停止匹配
    void stopMatching();

    // 用于切换相应的匹配状态
    void updateMatchStatus(GameDef.MatchStatus status, String textMatching);

    void setOwnUser(UserInfoKS user);

    void setOpponentUser(UserInfoKS opponentInfo);

    void bindGameInfo(GameInfo info);

    /***
     * 准备过程相关UI 更新
     */
    void prepareMatch();

    void updateState(boolean isDoGame, int mPos);

    void showMatchResult(GameInfo gameInfo, CharSequence score, long time);

    void showPhase(int pos);

    void hidePhase(int pos);

    void setProgress(int progress);

    void onViewHidden();
}
