package com.yy.game.cocos2d.net;

/**
 * The remote address a game socket is connected to, once known.
 */
public class IpInfo {
    /**
     * Null until setRemoteIp is called.
     */
    private String remoteIp;

    public String getRemoteIp() {
        return remoteIp;
    }

    public void setRemoteIp(String remoteIp) {
        this.remoteIp = remoteIp;
    }
}
