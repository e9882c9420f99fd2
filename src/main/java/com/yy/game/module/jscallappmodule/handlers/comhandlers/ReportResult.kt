/*
 * One-field result object for a report, carrying only an integer code.
 */
package com.yy.game.module.jscallappmodule.handlers.comhandlers

import com.yy.base.utils.DontProguardClass

@DontProguardClass
data class ReportResult(
        /**
         * 0：成功 ， 1：失败
         * */
        val code: Int)
