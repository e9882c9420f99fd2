package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * Answer to changing the team's coin stake (sent as its template).
 */
public interface TeamCoinListener extends IChangeTemplateCallback {
    @Override
    void onSuccess(String teamId);

    void onError(String teamId, long errorCode);

    /**
     * Routes the protocol failure to onError, so implementers override only onSuccess and onError.
     */
    @Override
    default void onFailed(String teamId, long code) {
        onError(teamId, code);
    }
}
