// Stand-in for the host app's game-info KVO module (com.yy.hiyo.game.kvomodule): what the user
// has played.
package com.yy.hiyo.game.kvomodule;

import com.yy.appbase.kvomodule.IKvoModule;

public interface GameInfoModule extends IKvoModule {
    boolean hasGamePlayed(String gameId);
}
