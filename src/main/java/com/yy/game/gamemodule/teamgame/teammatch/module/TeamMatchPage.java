/*
 * Exposes TeamMatchWindowController under the page name the team match opens; the constructor
 * passes the environment, team services and match callback straight up, with nothing overridden.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.teamgame.teammatch.dogame.TeamMatchResultCallback;
import com.yy.game.gamemodule.teamgame.teammatch.service.TeamServiceManager;

/** TeamMatchWindowController under the name the team match opens. */
public class TeamMatchPage extends TeamMatchWindowController {
    public TeamMatchPage(Environment environment, TeamServiceManager services, TeamMatchResultCallback matchCallback) {
        super(environment, services, matchCallback);
    }
}
