/*
 * Sends pre-download analytics through HiidoStatis: every method reports the same event id and
 * tells its case apart by function_id, adding the game id and package version where a game is
 * involved.
 */
package com.yy.game.download

import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

object PreDownloadReporter {

    /**
     * Called for every preload-list response before its code is checked; the code is sent as a
     * decimal string.
     */
    fun reportFetchPreloadConfig(code: Long) {
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20045913")
                            .put("function_id", "fetch_preload_config")
                            .put("code","$code")
        )
    }
    fun reportPreloadStarted(gid:String,modVer:String) {
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20045913")
                            .put("function_id", "game_preload_started")
                            .put("gid",gid)
                            .put("pkg_ver",modVer)
        )
    }

    /**
     * Booleans become "1" or "0"; a game neither first-published nor with an existing package
     * sends both as "0".
     */
    fun reportListNotStarted(gid: String, modVer: String,isFirstPublish:Boolean, isFExistGamePkg:Boolean) {
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20045913")
                            .put("function_id", "game_load_list_not_started")
                            .put("gid", gid)
                            .put("pkg_ver", modVer)
                            .put("is_first_publish", if (isFirstPublish) "1" else "0")
                            .put("game_pkg_exist", if (isFExistGamePkg) "1" else "0")
        )
    }

    /**
     * Same fields as the started report, plus a code string.
     */
    fun reportPreloadCompleted(gid: String, modVer: String,code: Long) {
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20045913")
                            .put("function_id", "game_preload_completed")
                            .put("gid", gid)
                            .put("pkg_ver", modVer)
                            .put("code", "$code")
        )
    }

    /**
     * Differs from the completed report only in its function_id.
     */
    fun reportPreloadHit(gid: String, modVer: String, code: Long) {
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20045913")
                            .put("function_id", "game_preload_hit")
                            .put("gid", gid)
                            .put("pkg_ver", modVer)
                            .put("code", "$code")
        )
    }
}
