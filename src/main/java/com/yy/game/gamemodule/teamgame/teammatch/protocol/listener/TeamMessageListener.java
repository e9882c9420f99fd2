/*
 * Callback contract delivering a message string, optionally with a user id.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol.listener;

public interface TeamMessageListener {

    void onMessage (String message);

    void onMessage (String message, long uid);

}
