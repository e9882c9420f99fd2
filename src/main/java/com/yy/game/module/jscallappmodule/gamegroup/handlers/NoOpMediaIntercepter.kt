/*
 * Implements the media intercepter so that every media request is blocked: each try call runs only
 * its intercept callback, and both query methods return true for any channel.
 */
package com.yy.game.module.jscallappmodule.gamegroup.handlers

import com.yy.hiyo.channel.base.service.IChannel
import com.yy.hiyo.channel.base.service.intercepter.IMediaIntercepter
import com.yy.hiyo.channel.base.service.intercepter.IMediaIntercepter.IInterceptStateChange

class NoOpMediaIntercepter : IMediaIntercepter {
    /**
     * Registration is ignored, so a registered listener never hears of state changes.
     */
    override fun registerMediaInterceptStateChange(_interceptStateChange: IInterceptStateChange?) { }

    override fun unRegisterMediaInterceptStateChange(_interceptStateChange: IInterceptStateChange?) { }

    override fun tryOpenVoiceChat(
        _forceOpen: Boolean, _channel: IChannel?, _continueCallBacker: Runnable?, _interceptCallBacker: Runnable?
    ) {
        // The continue callback is never run, and a null intercept callback means nothing runs at
        // all.
        _interceptCallBacker?.run()
    }

    override fun tryPlayBgMusic(
        _forcePlay: Boolean, _channel: IChannel?, _continueCallBacker: Runnable?, _interceptCallBacker: Runnable?
    ) {
        _interceptCallBacker?.run()
    }

    override fun tryJoinVoiceChat(
        _forceJoin: Boolean, _channel: IChannel?, _continueCallBacker: Runnable?, _interceptCallBacker: Runnable?
    ) {
        _interceptCallBacker?.run()
    }

    /**
     * Returns true without running the intercept callback passed in.
     */
    override fun preJoinMediaRoom(_channel: IChannel?, _interceptCallBacker: Runnable?): Boolean {
        return true
    }

    override fun isMediaIntercepted(_channel: IChannel?): Boolean {
        return true
    }
}
