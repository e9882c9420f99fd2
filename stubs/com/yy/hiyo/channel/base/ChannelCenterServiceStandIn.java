// Stand-in for the host app's voice rooms (not part of this module): the room the user last entered
// (IRoomService.enterRoom) is the current channel; the user has visited none; each game group has
// its own channel. The user's joined channels are those the channel server last told of; their
// change reaches the listeners.
package com.yy.hiyo.channel.base;

import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;
import com.yy.hiyo.channel.base.service.IChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ChannelCenterServiceStandIn implements IChannelCenterService, IRoomService {
    private final Map<String, ChannelStandIn> channels = new ConcurrentHashMap<>();
    private final List<IControlConfigOrJoinedChannelsListener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    public void addConfigOrMyJoinedChannelsListener(IControlConfigOrJoinedChannelsListener listener) {
        listeners.add(listener);
    }

    private final List<MyJoinChannelItem> joined = new java.util.concurrent.CopyOnWriteArrayList<>();

    @Override
    public void getMyJoinedChannels(IGetMyJoinedChannelsCallBack callBack, boolean refresh) {
        callBack.onSuccess(new ArrayList<>(joined));
    }

    /** The channel server tells the user's joined channels. */
    public void onMyJoinedChannelsChanged(List<MyJoinChannelItem> channels) {
        joined.clear();
        joined.addAll(channels);
        onMyJoinedChannelsChanged();
    }

    /** The channel server tells that the user's joined channels changed. */
    public void onMyJoinedChannelsChanged() {
        for (IControlConfigOrJoinedChannelsListener listener : listeners) {
            listener.onMyJoinedChannelsListChange();
        }
    }

    private volatile IChannel current;

    @Override
    public void enterRoom(EnterParam param) {
        current = getChannel(param.roomId);
    }

    @Override
    public IChannel getCurrentChannel() {
        return current;
    }

    /** The channel of a game group or room, made on first use. */
    @Override
    public IChannel getChannel(String channelId) {
        return channels.computeIfAbsent(channelId, ChannelStandIn::new);
    }

    @Override
    public void getLocalVoiceRoomHistory(DBCallBack<List<String>> callBack) {
        callBack.onResult(new ArrayList<>());
    }
}
