package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * Answer to changing a team's template.
 */
public interface IChangeTemplateCallback {
    void onSuccess(String teamId);

    /**
     * Success and failure both carry the team id, so answers for different teams can share one
     * callback.
     */
    void onFailed(String teamId, long code);
}
