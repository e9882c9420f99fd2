// Stand-in for the host app's channel service (com.yy.hiyo.channel.base): the user's voice rooms.
package com.yy.hiyo.channel.base;

import com.yy.appbase.service.IService;

import java.util.List;

public interface IChannelCenterService extends IService {
    interface DBCallBack<T> {
        void onResult(T data);
    }

    void getLocalVoiceRoomHistory(DBCallBack<List<String>> callBack);
}
