/*
 * Immutable record of one screenshot report, holding the image path, report text, target uid, game
 * id and memo; all five are non-null, so every creator must supply each of them.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.base.utils.DontProguardClass

@DontProguardClass
data class GameScreenShotReportBean(
        /**
        * 截图 图片路径
        * */
        val imagePath: String,
        /**
         * 举报类型
         * */
        val reportText: String,
        /**
         * 被举报人ID
         * */
        val targetUid: Long,
        /**
         * 当前举报的游戏ID
         * */
        val gameId: String,
        /**
         * 预留字段
         * */
        val memo: String)
