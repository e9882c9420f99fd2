// Stand-in for the host app's game base (com.yy.hiyo.game.base.protocol): hears the game's
// lifecycle stages.
package com.yy.hiyo.game.base.protocol;

import com.yy.hiyo.game.base.GameLifeBean;

public interface IGameLifeCallBack {
    void onGameLifeChange(String context, GameLifeBean bean);
}
