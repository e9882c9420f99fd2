// Stand-in for the host app's channel list (com.yy.appbase.recommend.bean): one channel (voice
// room) as listed to the game.
package com.yy.appbase.recommend.bean;

public class ChannelBase {
}
