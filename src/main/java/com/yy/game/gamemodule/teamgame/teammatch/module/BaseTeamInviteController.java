/*
 * Abstract base for team-invite controllers that stores the match-result callback given to its
 * constructor and holds a TeamMatchInfo that subclasses fill in, while subclasses handle the match
 * context and release.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.teamgame.teammatch.ifgame.TeamMatchInfo;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;

public abstract class BaseTeamInviteController extends DefaultController {
    public com.yy.game.gamemodule.teamgame.teammatch.dogame.TeamMatchResultCallback matchHelper;

    public BaseTeamInviteController(Environment environment, com.yy.game.gamemodule.teamgame.teammatch.dogame.TeamMatchResultCallback helper) {
        super(environment);
        matchHelper = helper;
    }

    /**
     * Nothing here assigns this field, so getMatchInfo returns null until a subclass or caller
     * sets it.
     */
    public TeamMatchInfo matchInfo;

    public TeamMatchInfo getMatchInfo() {
        return matchInfo;
    }

    public abstract void onTeamMatchContext(GameTeamMatchContext context);

    public abstract void release();
}
