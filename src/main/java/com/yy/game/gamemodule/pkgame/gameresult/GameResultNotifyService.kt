/*
 * Registers for TeamNotify pushes under the teamBattle service name and dispatches them through
 * AbsNotifyDispatchService.
 */
package com.yy.game.gamemodule.pkgame.gameresult

import com.yy.hiyo.mvp.base.AbsNotifyDispatchService
import net.ihago.channel.srv.teamBattle.TeamNotify

class GameResultNotifyService : AbsNotifyDispatchService<TeamNotify>() {
    override fun serviceName(): String = "net.ihago.channel.srv.teamBattle"

    /**
     * Accepts every notify, null included.
     */
    override fun isValid(notify: TeamNotify?): Boolean {
        return true
    }

}
