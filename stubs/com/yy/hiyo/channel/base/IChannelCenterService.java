// Stand-in for the host app's channel service (com.yy.hiyo.channel.base): the user's voice rooms.
package com.yy.hiyo.channel.base;

import com.yy.appbase.service.IService;
import com.yy.hiyo.channel.base.bean.MyJoinChannelItem;
import com.yy.hiyo.channel.base.callback.IPluginInfoCallBack;
import com.yy.hiyo.channel.base.service.IChannel;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public interface IChannelCenterService extends IService {
    interface DBCallBack<T> {
        void onResult(T data);
    }

    interface IGetMyJoinedChannelsCallBack {
        void onSuccess(ArrayList<MyJoinChannelItem> myJoinChannelList);

        void onError(int code, Exception exception);
    }

    void getLocalVoiceRoomHistory(DBCallBack<List<String>> callBack);

    /** The channels the user has joined: voice rooms are not part of this module, so none. */
    default void getMyJoinedChannels(IGetMyJoinedChannelsCallBack callBack, boolean refresh) {
        callBack.onSuccess(new ArrayList<>());
    }

    /** The game plugin each of the channels runs now: no channels, so no plugins. */
    default void queryChannelPluginInfoByCid(Set<String> cids, IPluginInfoCallBack callBack) {
        callBack.onGetPluginInfoList(new ArrayList<>());
    }

    /** The voice room the user is in, or null when none was entered. */
    default IChannel getCurrentChannel() {
        return null;
    }

    interface IControlConfigOrJoinedChannelsListener {
        void onMyJoinedChannelsListChange();
    }

    /** A group's channel: voice rooms are not part of this module, so none unless a stand-in has them. */
    default IChannel getChannel(String channelId) {
        return null;
    }

    default void addConfigOrMyJoinedChannelsListener(IControlConfigOrJoinedChannelsListener listener) {
    }
}
