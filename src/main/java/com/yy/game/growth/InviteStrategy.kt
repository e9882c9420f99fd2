/*
 * Contract for strategies that react to dispatched growth messages.
 */
package com.yy.game.growth

import android.os.Message

interface InviteStrategy {
    fun handleMessage(msg: Message)
}
