// Stand-in for the host app's game bean (com.yy.hiyo.game.base.bean): one game of the same-screen
// (two players, one phone) list.
package com.yy.hiyo.game.base.bean;

public class SameScreenGameBean {
    public String id;
    public String name;
    public String iconUrl;
    public String bannerImgUrl;
    public String gameBackGroundImgUrl;
    public boolean isBetaTest;
    public boolean fixing;
    public boolean isFull;
}
