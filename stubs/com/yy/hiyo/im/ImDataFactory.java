// Stand-in for the host app's IM library (com.yy.hiyo.im): builds a message and its session entry.
package com.yy.hiyo.im;

import android.util.Pair;

import com.yy.appbase.account.AccountUtil;

import ikxd.msg.MsgInnerType;

public final class ImDataFactory {
    public static final ImDataFactory INSTANCE = new ImDataFactory();

    private ImDataFactory() {
    }

    /** A PK invite as an IM request to the invitee; null when it has no invitee or game. */
    public com.yy.hiyo.im.base.ImMsgReqParam sendPkMsg(com.yy.appbase.im.GameMessageModel model) {
        if (model == null || model.toUserId <= 0 || model.gameId == null) {
            return null;
        }
        return new com.yy.hiyo.im.base.ImMsgReqParam(model.toUserId, com.yy.base.utils.json.JsonParser.toJson(model));
    }

    public static Pair<ImMessageDBBean, ChatSessionDBBean> sendTextMsg(String text, long toUid, String toAvatar, String toNick) {
        return sendImJumpMsg(toUid, MsgInnerType.kMsgInnerTxt.getValue(), AccountUtil.getUid() + "_" + toUid, text, "", toNick + ": " + text);
    }

    public static Pair<ImMessageDBBean, ChatSessionDBBean> sendImJumpMsg(long toUid, int msgType, String sessionId, String content, String reserve, String sessionText) {
        ImMessageDBBean msg = new ImMessageDBBean();
        msg.toUserId = toUid;
        msg.msgType = msgType;
        msg.sessionId = sessionId;
        msg.content = content;
        msg.reserve = reserve;
        ChatSessionDBBean session = new ChatSessionDBBean();
        session.sessionId = sessionId;
        session.lastMsg = sessionText;
        return new Pair<>(msg, session);
    }
}
