// Stand-in for the host app's JS-game helper (com.yy.hiyo.game.base.helper): it adjusts the list
// for games that run in the JS runtime; that runtime is not rebuilt, so the list stays as given.
package com.yy.hiyo.game.base.helper

import com.yy.hiyo.game.base.bean.SameScreenDataItem
import com.yy.hiyo.game.base.bean.SameScreenGameBean
import com.yy.base.logger.MLog
import java.util.concurrent.CopyOnWriteArrayList

class ModifyJsGameHelper {
    companion object {
        fun modifyJsSameScreenGame(beans: CopyOnWriteArrayList<SameScreenGameBean>, items: List<SameScreenDataItem>) {
            MLog.info("ModifyJsGameHelper", "same-screen games: %d", beans.size)
        }
    }
}
