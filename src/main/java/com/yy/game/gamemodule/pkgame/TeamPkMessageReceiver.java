package com.yy.game.gamemodule.pkgame;

import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.service.IGameMessageService;

/** The team player's receiver of the others' barrages and emoji (TeamPkGamePlayer has no anonymous classes). */
class TeamPkMessageReceiver implements IGameMessageService.IGameMessageListener {
    final TeamPkGamePlayer player;

    TeamPkMessageReceiver(TeamPkGamePlayer player) {
        this.player = player;
    }

    @Override
    public void onBarrage(int type, String roomId, BarrageInfo info) {
        // The task runs at once on the calling thread; nothing is posted from here.
        new BarrageTask(this, type, roomId, info).run();
    }

    @Override
    public void onEmoji(String roomId, String json, long fromUid) {
        // Runs at once on the calling thread, as barrages do.
        new EmojiMessageTask(this, roomId, json, fromUid).run();
    }
}
