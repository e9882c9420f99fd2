package com.yy.game.module.jscallappmodule.gamegroup.base

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequest

/** One processor of a group center: handle returns whether it took the request. */
interface IGroupProcessor {
    fun handle(request: GroupRequest): Boolean
    /**
     * BaseGroupHandler answers this by running onUnregister and then onDestroy.
     */
    fun release()
}
