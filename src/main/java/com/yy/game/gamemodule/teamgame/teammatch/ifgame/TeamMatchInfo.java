package com.yy.game.gamemodule.teamgame.teammatch.ifgame;

/**
 * The match info a team invite controller keeps (BaseTeamInviteController.matchInfo); its callers
 * read no member of it.
 */
public interface TeamMatchInfo {
}
