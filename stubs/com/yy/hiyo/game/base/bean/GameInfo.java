// Stand-in for the host app's game base (com.yy.hiyo.game.base.bean): a game's description.
package com.yy.hiyo.game.base.bean;

public class GameInfo {
    public String gid;

    public String getGid() {
        return gid;
    }
}
