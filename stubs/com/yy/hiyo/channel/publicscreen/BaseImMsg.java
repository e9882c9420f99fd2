// Stand-in for the host app's channel public screen (com.yy.hiyo.channel.publicscreen): one message
// of a channel's chat.
package com.yy.hiyo.channel.publicscreen;

public class BaseImMsg {
}
