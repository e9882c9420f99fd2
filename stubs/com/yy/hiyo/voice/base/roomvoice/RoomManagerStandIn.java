// Stand-in for the host app's voice-room manager (com.yy.hiyo.voice.base.roomvoice): voice is not
// rebuilt; it keeps the rooms joined, by session id, until they are left.
package com.yy.hiyo.voice.base.roomvoice;

import com.yy.base.logger.MLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RoomManagerStandIn implements IRoomManagerService {
    private final Map<String, RoomSlot<AbsVoiceRoom>> joined = new ConcurrentHashMap<>();

    @Override
    public RoomSlot<AbsVoiceRoom> joinRoom(String roomId, int type, Object listener) {
        RoomSlot<AbsVoiceRoom> slot = new RoomSlot<>(new AbsVoiceRoom(roomId) {
        }, type);
        joined.put(roomId, slot);
        MLog.info("RoomManager", "join room %s type %d", roomId, type);
        return slot;
    }

    @Override
    public void leaveRoom(RoomSlot<AbsVoiceRoom> slot, int reason) {
        joined.remove(slot.getRoom().getRoomId(), slot);
        MLog.info("RoomManager", "leave room %s reason %d", slot.getRoom().getRoomId(), reason);
    }

    public boolean isInRoom(String roomId) {
        return joined.containsKey(roomId);
    }
}
