// Stand-in for the host app's team member (com.yy.hiyo.game.base): a uid, its seat, whether it
// leads the team, and the profile it was made from.
package com.yy.hiyo.game.base;

import com.yy.appbase.kvo.UserInfoKS;

public class TeamUserInfo {
    public long uid;
    private int seatNumber;
    private boolean captain;
    private UserInfoKS userInfoKS;

    public static TeamUserInfo createFromUserInfo(UserInfoKS info) {
        TeamUserInfo user = new TeamUserInfo();
        user.uid = info.getUid();
        user.userInfoKS = info;
        return user;
    }

    public long getUid() {
        return uid;
    }

    public void setUid(long uid) {
        this.uid = uid;
    }

    public void setSeatNumber(int seatNumber) {
        this.seatNumber = seatNumber;
    }

    public void setCaptain(boolean captain) {
        this.captain = captain;
    }

    public UserInfoKS getUserInfoKS() {
        return userInfoKS;
    }

    @Override
    public String toString() {
        return "TeamUserInfo{uid=" + uid + ", seat=" + seatNumber + ", captain=" + captain + "}";
    }
}
