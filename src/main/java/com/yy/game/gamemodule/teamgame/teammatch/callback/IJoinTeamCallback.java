package com.yy.game.gamemodule.teamgame.teammatch.callback;

import com.yy.game.gamemodule.teamgame.teammatch.listener.JoinTeamListener;

/**
 * Answer to joining a team.
 */
public interface IJoinTeamCallback extends JoinTeamListener {
}
