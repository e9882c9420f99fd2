// Stand-in for the host app's game model (com.yy.hiyo.game.base): the game and room of a match.
package com.yy.hiyo.game.base;

import com.yy.hiyo.game.base.bean.GameInfo;

public class GameModel {
    public GameInfo gameInfo;
    public String roomId;
}
