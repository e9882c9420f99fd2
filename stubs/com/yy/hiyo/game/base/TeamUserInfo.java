// Stand-in for the host app's team member bean (com.yy.hiyo.game.base).
package com.yy.hiyo.game.base;

public class TeamUserInfo {
    public long uid;
}
