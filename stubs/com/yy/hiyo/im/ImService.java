// Stand-in for the host app's IM service (com.yy.hiyo.im): sends chat messages.
package com.yy.hiyo.im;

import com.yy.appbase.service.IService;

public interface ImService extends IService {
    ISendService getSendService();

    interface ISendService {
        /** Stores the message in the chat and sends it; onSaved runs once it is stored. */
        void sendOldIMToDbMsg(ImMessageDBBean msg, ChatSessionDBBean session, Runnable onSaved);

        void sendOldIMToDbMsg(ImMessageDBBean msg, ChatSessionDBBean session);

        /** Sends a message to the IM server over HTTP; the callback, if any, hears the answer. */
        void sendOldIMHttpMsg(com.yy.hiyo.im.base.ImMsgReqParam param, Object callback);
    }
}
