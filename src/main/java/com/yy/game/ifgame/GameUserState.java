/*
 * Mutable holder for one game's state: a GameBean, an int flag and up to four users. gameBean and
 * flag are package-private, so same-package code can read and write them directly.
 */
package com.yy.game.ifgame;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.game.bean.GameBean;

public class GameUserState {
    GameBean gameBean;
    int flag;

    private UserInfoKS user1,user2,user3,user4;

    public GameBean getGameBean() {
        return gameBean;
    }

    public void setGameBean(GameBean gameBean) {
        this.gameBean = gameBean;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Replaces all four users in one call and stores each argument as given, including null.
     */
    public void setUsers(UserInfoKS user1, UserInfoKS user2, UserInfoKS user3, UserInfoKS user4) {
        this.user1 = user1;
        this.user2 = user2;
        this.user3 = user3;
        this.user4 = user4;
    }

    public UserInfoKS getUser1() {
        return user1;
    }

    public UserInfoKS getUser2() {
        return user2;
    }

    public UserInfoKS getUser3() {
        return user3;
    }

    public UserInfoKS getUser4() {
        return user4;
    }
}
