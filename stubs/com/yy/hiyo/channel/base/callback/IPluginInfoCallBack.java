// Stand-in for the host app's channel service callbacks (com.yy.hiyo.channel.base.callback): told
// the current game plugin of each channel asked about.
package com.yy.hiyo.channel.base.callback;

import net.ihago.channel.srv.mgr.ChannelPlugin;

import java.util.List;

public interface IPluginInfoCallBack {
    void onGetPluginInfoList(List<ChannelPlugin> list);

    void onFailed(String msg);
}
