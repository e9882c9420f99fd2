// Stand-in for the host app's channel service (com.yy.hiyo.channel.base.service.intercepter): a
// check that may hold back the voice chat, music or media room of a channel; each try runs the
// continue or the intercept callback.
package com.yy.hiyo.channel.base.service.intercepter;

import com.yy.hiyo.channel.base.service.IChannel;

public interface IMediaIntercepter {
    /** Hears when the media of a channel stops or starts being held back. */
    interface IInterceptStateChange {
    }

    void registerMediaInterceptStateChange(IInterceptStateChange interceptStateChange);

    void unRegisterMediaInterceptStateChange(IInterceptStateChange interceptStateChange);

    void tryOpenVoiceChat(boolean forceOpen, IChannel channel, Runnable continueCallBacker, Runnable interceptCallBacker);

    void tryPlayBgMusic(boolean forcePlay, IChannel channel, Runnable continueCallBacker, Runnable interceptCallBacker);

    void tryJoinVoiceChat(boolean forceJoin, IChannel channel, Runnable continueCallBacker, Runnable interceptCallBacker);

    boolean preJoinMediaRoom(IChannel channel, Runnable interceptCallBacker);

    boolean isMediaIntercepted(IChannel channel);
}
