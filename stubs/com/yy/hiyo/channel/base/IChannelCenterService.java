// Stand-in for the host app's channel service (com.yy.hiyo.channel.base): the user's voice rooms.
package com.yy.hiyo.channel.base;

import com.yy.appbase.service.IService;
import com.yy.hiyo.channel.base.service.IChannel;

import java.util.List;

public interface IChannelCenterService extends IService {
    interface DBCallBack<T> {
        void onResult(T data);
    }

    void getLocalVoiceRoomHistory(DBCallBack<List<String>> callBack);

    /** The voice room the user is in, or null: voice rooms are not part of this module, so none. */
    default IChannel getCurrentChannel() {
        return null;
    }
}
