package com.yy.game.gamemodule.teamgame.modecenter;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.teamgame.teammatch.service.TeamServiceManager;

/**
 * The mode center under the names the team match calls: ModeCenterController.
 */
public class TeamModeCenterController extends ModeCenterController {
    public TeamModeCenterController(Environment environment, TeamModeCenterContext context, TeamServiceManager services, TeamModeCenterListener listener) {
        super(environment, context, services, listener);
    }

    /** Shows the mode center. */
    public void show() {
        showModeCenter();
    }

    /** Closes the mode center. */
    public void hide() {
        hideModeCenter();
    }
}
