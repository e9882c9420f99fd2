package com.yy.game.gamemodule.teamgame.teammatch.protocol.callback;

/**
 * The room service's answer to joining the team the server holds for this user.
 */
public interface JoinTeamListener extends com.yy.game.gamemodule.teamgame.teammatch.listener.JoinTeamListener {
}
