// Stand-in for the host app's voice rooms (com.yy.hiyo.voice.base.roomvoice): joins and leaves
// voice rooms by session id.
package com.yy.hiyo.voice.base.roomvoice;

import com.yy.appbase.service.IService;

public interface IRoomManagerService extends IService {
    RoomSlot<AbsVoiceRoom> joinRoom(String roomId, int type, Object listener);

    void leaveRoom(RoomSlot<AbsVoiceRoom> slot, int reason);
}
