package com.yy.game.gamemodule.teamgame.teammatch.dogame;

import com.yy.hiyo.game.base.bean.GameInfo;

/**
 * Told that a friend was invited to a team.
 */
public interface InviteNotifyListener {
    /**
     * uid is the invited friend; teamId and gameInfo identify what the friend was invited to.
     */
    void onFriendInvited(long uid, String teamId, GameInfo gameInfo);
}
