// Stand-in for the host app's IM library (com.yy.hiyo.im): builds a message and its session entry.
package com.yy.hiyo.im;

import android.util.Pair;

import com.yy.appbase.account.AccountUtil;

import ikxd.msg.MsgInnerType;

public final class ImDataFactory {
    private ImDataFactory() {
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
