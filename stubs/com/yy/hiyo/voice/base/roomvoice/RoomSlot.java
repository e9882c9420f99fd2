// Stand-in for the host app's voice rooms (com.yy.hiyo.voice.base.roomvoice): a caller's hold on
// a joined room, handed back to leave it.
package com.yy.hiyo.voice.base.roomvoice;

public class RoomSlot<T extends AbsVoiceRoom> {
    private final T room;
    private final int type;

    public RoomSlot(T room, int type) {
        this.room = room;
        this.type = type;
    }

    public T getRoom() {
        return room;
    }

    public int getType() {
        return type;
    }
}
