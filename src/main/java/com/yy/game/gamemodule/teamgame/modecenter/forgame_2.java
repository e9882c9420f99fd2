package com.yy.game.gamemodule.teamgame.modecenter;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.teamgame.teammatch.service.TeamServiceManager;

/**
 * The mode center under the names the team match calls: ModeCenterController.
 */
public class forgame_2 extends ModeCenterController {
    public forgame_2(Environment environment, ifgame_2 context, TeamServiceManager services, dogame_2 listener) {
        super(environment, context, services, listener);
    }

    /** Shows the mode center. */
    public void dogame() {
        showModeCenter();
    }

    /** Closes the mode center. */
    public void ifgame() {
        hideModeCenter();
    }
}
