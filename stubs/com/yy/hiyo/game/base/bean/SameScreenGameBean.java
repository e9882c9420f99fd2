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
    public String desc;
    public String modulerUrl;
    public String modulerMd5;
    public String modulerVer;
    public String defLang;
    public java.util.List<String> langList;
    public int screenDire;
    public int gameMode;
    public int gameType;
    public int minSupportApp;
    public boolean isWaitingOffline;
    public int socketType;
    public boolean moduleGray;
}
