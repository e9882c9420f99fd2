package com.yy.game.gamemodule.simplegame.single.model;

import com.yy.appbase.account.AccountUtil;

/**
 * One row of the single-game result ranking: a player, the rank, how far it moved and the score.
 */
public class SingleGameResultRankItem {
    public long uid;
    public int rank;
    public int changedRank;
    public String avatar;
    public String name;
    public long score;

    public boolean isMe() {
        return uid == AccountUtil.getUid();
    }
}
