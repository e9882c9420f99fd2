/*
 * Callback contract delivering a notice string, optionally with a user id.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

public interface TeamNoticeListener {

    void onNotice (String notice);

    void onNotice (String notice, long uid);

}
