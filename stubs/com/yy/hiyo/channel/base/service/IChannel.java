// Stand-in for the host app's channel service (com.yy.hiyo.channel.base.service): one voice room.
package com.yy.hiyo.channel.base.service;

public interface IChannel {
    IDataService getDataService();
}
