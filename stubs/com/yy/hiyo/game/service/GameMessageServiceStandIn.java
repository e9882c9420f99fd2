// Stand-in for the host app's in-game message service (com.yy.hiyo.game.service): the message
// server is not rebuilt; what the app sends is logged and kept, and what arrives from the server
// (receive*) goes to the listeners.
package com.yy.hiyo.game.service;

import com.yy.appbase.data.UserInfoBean;
import com.yy.base.logger.MLog;
import com.yy.hiyo.game.base.BarrageInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GameMessageServiceStandIn implements IGameMessageService {
    private final List<IGameMessageListener> listeners = new CopyOnWriteArrayList<>();
    private final List<String> sent = new ArrayList<>();

    private synchronized void keep(String line) {
        MLog.info("GameMessageService", "send %s", line);
        sent.add(line);
    }

    @Override
    public void sendMsgReqUnio(String json, long toUid, long type) {
        keep("to " + toUid + " " + json);
    }

    @Override
    public void sendMsgReq(long toUid, UserInfoBean from, String text) {
        keep("barrage to " + toUid + " from " + from.uid + " " + text);
    }

    @Override
    public void sendMsgReqBroadcast(String json, String roomId, long type) {
        keep("room " + roomId + " " + json);
    }

    /** The room's server hands the barrage to everyone in the room, the sender too. */
    @Override
    public void sendMsgReqBroadcast(String roomId, UserInfoBean from, String text) {
        keep("barrage to room " + roomId + " from " + from.uid + " " + text);
        BarrageInfo info = new BarrageInfo();
        info.uid = from.uid;
        info.avatar = from.avatar;
        info.content = text;
        info.user = from;
        info.mDanmu = new BarrageInfo.Danmu();
        info.mDanmu.txt = text;
        receiveBarrage(1, roomId, info);
    }

    public synchronized List<String> getSent() {
        return new ArrayList<>(sent);
    }

    @Override
    public void addGameMessageListener(IGameMessageListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeGameMessageListener(IGameMessageListener listener) {
        listeners.remove(listener);
    }

    public void receiveBarrage(int type, String roomId, BarrageInfo info) {
        for (IGameMessageListener l : listeners) {
            l.onBarrage(type, roomId, info);
        }
    }

    public void receiveEmoji(String roomId, String json, long fromUid) {
        for (IGameMessageListener l : listeners) {
            l.onEmoji(roomId, json, fromUid);
        }
    }
}
