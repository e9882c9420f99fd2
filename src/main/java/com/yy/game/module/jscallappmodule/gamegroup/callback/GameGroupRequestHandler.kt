package com.yy.game.module.jscallappmodule.gamegroup.callback

import com.yy.game.module.jscallappmodule.gamegroup.GroupRequestEntity

/**
 * Handler contract with a setup call and a handle call returning Boolean.
 */
interface GameGroupRequestHandler {
    fun prepare()
    fun handle(request: GroupRequestEntity): Boolean
}
