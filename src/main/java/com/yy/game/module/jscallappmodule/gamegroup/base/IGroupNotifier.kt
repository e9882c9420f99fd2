package com.yy.game.module.jscallappmodule.gamegroup.base

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequest

/** Carries a group's answers and pushes back to the game. */
interface IGroupNotifier {
    fun getGroupFunc(): IGameGroupFunc
    /**
     * Pushes an event the game did not ask for; onResponse answers a request the game sent.
     */
    fun onGroupNotification(groupNotification: GroupRequest)
    fun onResponse(groupRequestEntity: GroupRequest)
}
