// Stand-in for the host app's voice rooms (com.yy.hiyo.voice.base.roomvoice): one voice room, by
// its session id. Voice itself is not rebuilt.
package com.yy.hiyo.voice.base.roomvoice;

public abstract class AbsVoiceRoom {
    private final String roomId;

    protected AbsVoiceRoom(String roomId) {
        this.roomId = roomId;
    }

    public String getRoomId() {
        return roomId;
    }
}
