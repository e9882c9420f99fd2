package com.yy.game.gamemodule.teamgame;

import com.yy.hiyo.game.base.BarrageInfo;
import com.yy.hiyo.game.service.IGameMessageService;

/** The team player's receiver of the room's chat barrages. */
class TeamBarrageReceiver implements IGameMessageService.IGameMessageListener {
    final TeamGamePlayer player;

    TeamBarrageReceiver(TeamGamePlayer player) {
        this.player = player;
    }

    @Override
    public void onBarrage(int type, String roomId, BarrageInfo info) {
        new DanmuDispatchTask(this, type, roomId, info).run();
    }

    /** Only barrages reach the team game (its danmu); emoji are not shown. */
    @Override
    public void onEmoji(String roomId, String json, long fromUid) {
    }
}
