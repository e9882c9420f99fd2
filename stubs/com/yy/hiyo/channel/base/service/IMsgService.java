// Stand-in for the host app's channel service (com.yy.hiyo.channel.base.service): a channel's chat.
package com.yy.hiyo.channel.base.service;

import com.yy.hiyo.channel.publicscreen.BaseImMsg;

public interface IMsgService {
    interface IDataListener {
        /** Whether this listener wants the messages of that group. */
        default boolean expectMsg(String groupId, BaseImMsg msg) {
            return true;
        }

        void onReceiveMsg(BaseImMsg msg);

        void onMsgStatuChanged(BaseImMsg msg, int state);
    }

    void addDataListener(IDataListener listener);

    void removeDataListener(IDataListener listener);

    void sendMsg(BaseImMsg msg);

    void clearUnRead();
}
