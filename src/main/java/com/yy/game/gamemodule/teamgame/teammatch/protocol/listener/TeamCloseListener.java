/*
 * Callback contract for a close event, with or without a user id.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

public interface TeamCloseListener {

    //关闭
    void onClose();

    void onClose(long uid);

}
