// Stand-in for the channel server's protocol message (net.ihago.channel.srv.mgr): a channel and the
// game plugin it runs.
package net.ihago.channel.srv.mgr;

import biz.PluginInfo;

public class ChannelPlugin {
    public String cid;
    public PluginInfo plugin_info;
}
