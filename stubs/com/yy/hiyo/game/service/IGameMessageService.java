// Stand-in for the host app's in-game message service (com.yy.hiyo.game.service): emoji and
// barrage messages between the players of a game, sent to one user or to a room, and heard by the
// listeners added.
package com.yy.hiyo.game.service;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.IService;
import com.yy.hiyo.game.base.BarrageInfo;

public interface IGameMessageService extends IService {
    /** Sends a message (an emoji's json) to one user. */
    void sendMsgReqUnio(String json, long toUid, long type);

    /** Sends a barrage text from the user to one user. */
    void sendMsgReq(long toUid, UserInfoBean from, String text);

    /** Sends a message (an emoji's json) to everyone in the room. */
    void sendMsgReqBroadcast(String json, String roomId, long type);

    /** Sends a barrage text from the user to everyone in the room, the user included (a type-1 barrage). */
    void sendMsgReqBroadcast(String roomId, UserInfoBean from, String text);

    void addGameMessageListener(IGameMessageListener listener);

    void removeGameMessageListener(IGameMessageListener listener);

    /** Hears the messages that arrive for the user. */
    interface IGameMessageListener {
        /** type 1: a room's barrage, type 0: one user's. */
        void onBarrage(int type, String roomId, BarrageInfo info);

        void onEmoji(String roomId, String json, long fromUid);
    }
}
