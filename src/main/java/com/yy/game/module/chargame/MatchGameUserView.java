/*
 * A match view that also shows the player's partner, a list of other users and a loading state.
 */
package com.yy.game.module.chargame;

import com.yy.appbase.kvo.UserInfoKS;

import java.util.List;

public interface MatchGameUserView extends MatchGameView {

    void setLoading(boolean enabled);

    void setPartnerUser(UserInfoKS partner);

    void setUserList(List<UserInfoKS> userList);
}
