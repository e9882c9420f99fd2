/*
 * Read-only view of a game group: its environment, group id and optional game info.
 */
package com.yy.game.module.jscallappmodule.gamegroup.callback

import com.yy.game.module.environment.GameEnvironment
import com.yy.hiyo.game.base.bean.GameInfo

interface GameGroupInfo {
    val environment: GameEnvironment
    val groupId: String
    val gameInfo: GameInfo?
}
