/*
 * Callbacks a match screen raises to its controller: cancel and choice events, intro start and
 * finish, and requests for match text and the game view.
 */
package com.yy.game.module.chargame;

import com.yy.hiyo.game.base.bean.GameInfo;

public interface MatchGameCallback {
    boolean isLongIntro();

    void onCancel(int mode);

    void onChoose(boolean confirmed);

    void onIntroStart();

    void onIntroFinished();

    MatchGameView createGameView(GameInfo gameInfo);

    String getMatchText(int mode);

    boolean isIntroEnabled();

    boolean isReady();
}
