// Stand-in for the host app's team invite (com.yy.hiyo.game.base.teamgame): an entrance of an
// invite list: 0 the in-app friends (with a label), 1..5 a share platform (1 Facebook, 2 Line,
// 3 Whatsapp, 4 Messenger, 5 vk).
package com.yy.hiyo.game.base.teamgame;

public class InviteEntrance {
    public final int type;
    public final String label;

    public InviteEntrance(int type) {
        this(type, "");
    }

    public InviteEntrance(int type, String label) {
        this.type = type;
        this.label = label;
    }
}
