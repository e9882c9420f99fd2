// Stand-in for the host app's channel service (com.yy.hiyo.channel.base.service): one voice room.
package com.yy.hiyo.channel.base.service;

public interface IChannel {
    IDataService getDataService();

    IMsgService getMsgService();

    void addNotifyHandler(com.yy.hiyo.mvp.base.INotifyDispatchService.INotifyHandler<com.yy.hiyo.channel.base.bean.ChannelNotify> handler);

    void removeNotifyHandler(com.yy.hiyo.mvp.base.INotifyDispatchService.INotifyHandler<com.yy.hiyo.channel.base.bean.ChannelNotify> handler);
}
