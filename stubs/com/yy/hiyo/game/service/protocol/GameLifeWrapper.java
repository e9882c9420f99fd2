// Stand-in for the host app's game lifecycle (com.yy.hiyo.game.service.protocol): hooks a game
// center calls as a game loads and exits; each does nothing unless overridden.
package com.yy.hiyo.game.service.protocol;

import com.yy.framework.core.ui.DefaultWindow;
import com.yy.hiyo.game.service.bean.GamePlayContext;

public abstract class GameLifeWrapper {
    public void onLoadGameFinish(GamePlayContext context, int finishType, DefaultWindow window) {
    }

    public void onGameExited(GamePlayContext context, int gameExitType) {
    }
}
