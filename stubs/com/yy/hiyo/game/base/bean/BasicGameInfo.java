// Stand-in for the host app's game info (com.yy.hiyo.game.base.bean): a game and its package.
package com.yy.hiyo.game.base.bean;

public class BasicGameInfo {
    public String gid;
    public String gname;
    public String modulerUrl;
    public String modulerMd5;
    public String modulerVer;
    public final GameDownloadInfo downloadInfo = new GameDownloadInfo();

    public String getGid() {
        return gid;
    }

    public String getModulerMd5() {
        return modulerMd5;
    }

    public String getModulerVer() {
        return modulerVer;
    }

    @Override
    public String toString() {
        return "GameInfo{gid=" + gid + ", ver=" + modulerVer + ", md5=" + modulerMd5 + "}";
    }
}
