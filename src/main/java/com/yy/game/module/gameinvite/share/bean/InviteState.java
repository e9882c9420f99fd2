/*
 * Tracks one invite's status (initial, invited or waiting) and the time waiting began, which
 * checkExpired uses to fall back to initial.
 */
package com.yy.game.module.gameinvite.share.bean;

public class InviteState {

    private int status = 1;//1：初始，2：已邀请，3：等待中

    private long timestamp = 0L;

    public void markInvited() {
        status = 2;
    }

    public void markWaiting() {
        status = 3;
        timestamp = System.currentTimeMillis();
    }

    /**
     * 距离进入等待状态超过30秒则重置状态
     */
    public boolean checkExpired(long isInviteInterval) {
        // A wait marked at 1000000 ms expires for an argument of 1030000 but not 1029999. Initial
        // and invited states keep timestamp 0, so they reset for any value of 30000 or more.
        if (isInviteInterval - timestamp >= 30 * 1000) {
            status = 1;
            timestamp = 0;
            return true;
        }
        return false;
    }

    public void reset() {
        status = 1;
        timestamp = 0;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public boolean isWaiting() {
        return status == 3;
    }

    public boolean isInvited() {
        return status == 2;
    }


}
