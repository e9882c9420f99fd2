/*
 * Adapts the game SDK's IStatic: each event is logged under the tag IStatic, then sent to
 * HiidoStatis.reportReturnCode with its uri, time and return code.
 */
package com.yy.game.gamemodule.loader

import com.yy.base.logger.MLog
import com.yy.hago.gamesdk.interfaces.IStatic
import com.yy.yylite.commonbase.hiido.HiidoStatis

class GameStatistics : IStatic {

    override fun reportEvent(uri: String, time: Long, returnCode: String, ext: Map<String, Any>?) {
        MLog.info("IStatic", "reportEvent uri:$uri, time:$time, returnCode:$returnCode")
        HiidoStatis.reportReturnCode(uri, time, returnCode)
    }

}
