// Stand-in for the host app's channel (a group's voice room and chat): the chat server accepts each
// message it is sent (status 1, sent); pushes of the channel reach its notify handlers.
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

    /** Voice-room data is not part of this module. */
    @Override
    public IDataService getDataService() {
        return null;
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

    @Override
    public void addDataListener(IDataListener listener) {
        listeners.add(listener);
    }

    @Override
    public void sendMsg(BaseImMsg msg) {
        for (IDataListener listener : listeners) {
            if (listener.expectMsg(channelId, msg)) {
                listener.onMsgStatuChanged(msg, 1);
            }
        }
    }

    @Override
    public void clearUnRead() {
    }
}
