/*
 * Keeps a per-channel show count in SharedPreferences, in a file whose name includes the user uid.
 */
package com.yy.game.gamerecom

import android.content.Context

import com.yy.appbase.account.AccountUtil
import com.yy.base.env.RuntimeContext
import com.yy.base.utils.SharedPreferencesUtils

object RecomShowTimesStore {

        /**
         * The uid is read once on first access, so this object keeps that file for the rest of the
         * process.
         */
        private val sp by lazy {
            SharedPreferencesUtils.getSharedPreferences(RuntimeContext.sApplicationContext,"recom_game_sp${AccountUtil.getUid()}", Context.MODE_PRIVATE)
        }

        fun saveShowTimes(cid:String, times:Int){
            sp.edit().putInt("channel_show_times${cid}", times).apply()
        }
        fun getShowTimes(cid: String):Int {
            // Channels never saved read as 0.
            return sp.getInt("channel_show_times${cid}",0)
        }
    }
