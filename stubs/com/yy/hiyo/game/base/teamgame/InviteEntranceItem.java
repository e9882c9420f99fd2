// Stand-in for the host app's team invite (com.yy.hiyo.game.base.teamgame): an entrance in an
// invite list.
package com.yy.hiyo.game.base.teamgame;

public class InviteEntranceItem extends InviteItem {
    public final InviteEntrance entrance;

    public InviteEntranceItem(InviteEntrance entrance) {
        this.entrance = entrance;
    }
}
