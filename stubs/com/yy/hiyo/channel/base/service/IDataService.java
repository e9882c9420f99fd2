// Stand-in for the host app's channel service (com.yy.hiyo.channel.base.service): a voice room's
// data.
package com.yy.hiyo.channel.base.service;

import com.yy.hiyo.channel.base.bean.ChannelInfo;

public interface IDataService {
    interface IGetGroupBaseInfoCallBack {
        void onSuccess(String channelId, ChannelInfo info);
    }

    void getChannelBaseInfo(IGetGroupBaseInfoCallBack callBack);
}
