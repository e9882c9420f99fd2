package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * Answer to asking for the team game info: the server's result code.
 */
public interface IGameInfoCallback {
    /**
     * There is no separate failure method: success and failure both arrive here, told apart only
     * by the code.
     */
    void onGameInfo(long code);
}
