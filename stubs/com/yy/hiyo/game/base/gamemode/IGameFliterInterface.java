// Stand-in for the host app's game base library (com.yy.hiyo.game.base.gamemode): a game-entry
// filter; true means it took over the action.
package com.yy.hiyo.game.base.gamemode;

import com.yy.hiyo.game.base.FilterRunnable;

public interface IGameFliterInterface {
    boolean filter(FilterRunnable runnable);

    int getFilterPriority();
}
