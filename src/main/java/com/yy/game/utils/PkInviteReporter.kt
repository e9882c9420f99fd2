/*
 * Sends Hiido statistics events for the PK invite and match screens. Every method builds an event
 * with the same event id, sets function_id to a string naming the action, and reports it at once.
 * Callers tell actions apart only by that string.
 */
package com.yy.game.utils

import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis

object PkInviteReporter {

    fun reportPkInviteShow() {
        val show = HiidoEvent.obtain().eventId("60128938").put("function_id", "page_pk_invite_show")
        HiidoStatis.reportEvent(show)
    }

    fun reportInviteResult(accWaiting: Boolean, vitWaiting: Boolean) {
        val builder = HiidoEvent.obtain().eventId("60128938")
        val function: String
        // accWaiting false gives refuse_click whatever vitWaiting is. (true, true) gives
        // time_out_accept. (true, false) gives accept_click.
        if (accWaiting) {
            function = if (vitWaiting) "time_out_accept" else "accept_click"
        } else {
            function = "refuse_click"
        }
        // put returns the builder itself, so wait is the same event with function_id set.
        val wait = builder.put("function_id", function)
        HiidoStatis.reportEvent(wait)
    }

    fun reportGameCancel() {
        val e = HiidoEvent.obtain().eventId("60128938").put("function_id", "game_cancel_click")
        HiidoStatis.reportEvent(e)
    }

    fun reportInviteCancel() {
        val e = HiidoEvent.obtain().eventId("60128938").put("function_id", "invite_cancel")
        HiidoStatis.reportEvent(e)
    }

    fun reportMatchSuccessShow() {
        val e = HiidoEvent.obtain().eventId("60128938").put("function_id", "page_match_sucess_show")
        HiidoStatis.reportEvent(e)
    }

    fun reportMatchCancelClick() {
        val e = HiidoEvent.obtain().eventId("60128938").put("function_id", "match_cancel_click")
        HiidoStatis.reportEvent(e)
    }

    fun reportGameStart() {
        val e = HiidoEvent.obtain().eventId("60128938").put("function_id", "game_start")
        HiidoStatis.reportEvent(e)
    }

    fun reportMatchCancel() {
        val e = HiidoEvent.obtain().eventId("60128938").put("function_id", "match_cancel")
        HiidoStatis.reportEvent(e)
    }
}
