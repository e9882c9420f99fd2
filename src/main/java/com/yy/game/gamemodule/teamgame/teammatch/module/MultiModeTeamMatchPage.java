/*
 * Adds nothing to TeamMatchPage: the constructor passes the environment, team services and match
 * callback straight up, so a multi-mode game's window runs TeamMatchWindowController's code
 * unchanged.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.teamgame.teammatch.service.TeamServiceManager;

/** The team match window of a multi-mode game. */
public class MultiModeTeamMatchPage extends TeamMatchPage {
    public MultiModeTeamMatchPage(Environment environment, TeamServiceManager services, com.yy.game.gamemodule.teamgame.teammatch.dogame.TeamMatchResultCallback matchCallback) {
        super(environment, services, matchCallback);
    }
}
