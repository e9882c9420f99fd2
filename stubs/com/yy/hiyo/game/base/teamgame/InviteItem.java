// Stand-in for the host app's team invite (com.yy.hiyo.game.base.teamgame): one entry of an invite
// list.
package com.yy.hiyo.game.base.teamgame;

public abstract class InviteItem {
}
