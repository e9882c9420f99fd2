// Stand-in for the host app's channel (a group's voice room and chat): the chat server accepts each
// message it is sent (status 1, sent) while the device is online, else the send fails (status 2);
// the messages and pushes the server sends reach the channel's listeners and notify handlers; its
// data is its id.
package com.yy.hiyo.channel.base;

import com.yy.hiyo.channel.base.bean.ChannelNotify;
import com.yy.hiyo.channel.base.service.IChannel;
import com.yy.hiyo.channel.base.service.IDataService;
import com.yy.hiyo.channel.base.service.IMsgService;
import com.yy.hiyo.channel.publicscreen.BaseImMsg;
import com.yy.hiyo.mvp.base.INotifyDispatchService;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ChannelStandIn implements IChannel, IMsgService {
    private final String channelId;
    private final List<IDataListener> listeners = new CopyOnWriteArrayList<>();
    private final List<INotifyDispatchService.INotifyHandler<ChannelNotify>> handlers = new CopyOnWriteArrayList<>();

    public ChannelStandIn(String channelId) {
        this.channelId = channelId;
    }

    @Override
    public IDataService getDataService() {
        return callBack -> {
            com.yy.hiyo.channel.base.bean.ChannelInfo info = new com.yy.hiyo.channel.base.bean.ChannelInfo();
            info.channelId = channelId;
            callBack.onSuccess(channelId, info);
        };
    }

    @Override
    public IMsgService getMsgService() {
        return this;
    }

    @Override
    public void addNotifyHandler(INotifyDispatchService.INotifyHandler<ChannelNotify> handler) {
        handlers.add(handler);
    }

    @Override
    public void removeNotifyHandler(INotifyDispatchService.INotifyHandler<ChannelNotify> handler) {
        handlers.remove(handler);
    }

    /** A push of the channel server. */
    public void push(ChannelNotify notify) {
        for (INotifyDispatchService.INotifyHandler<ChannelNotify> handler : handlers) {
            handler.onHandleNotify(notify);
        }
    }

    /** A message the chat server sends to the channel. */
    public void receive(BaseImMsg msg) {
        for (IDataListener listener : listeners) {
            if (listener.expectMsg(channelId, msg)) {
                listener.onReceiveMsg(msg);
            }
        }
    }

    @Override
    public void addDataListener(IDataListener listener) {
        listeners.add(listener);
    }

    @Override
    public void removeDataListener(IDataListener listener) {
        listeners.remove(listener);
    }

    @Override
    public void sendMsg(BaseImMsg msg) {
        int state = com.yy.base.utils.network.NetworkUtils.isNetworkAvailable(com.yy.base.env.RuntimeContext.sApplicationContext) ? 1 : 2;
        for (IDataListener listener : listeners) {
            if (listener.expectMsg(channelId, msg)) {
                listener.onMsgStatuChanged(msg, state);
            }
        }
    }

    @Override
    public void clearUnRead() {
    }
}
