// Stand-in for the host app's SharedPreferences helper (com.yy.base.utils): a Kotlin object, so
// Kotlin callers call it directly and Java callers through INSTANCE (or the static two-argument
// form, private mode).
package com.yy.base.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesUtils {
    fun getSharedPreferences(context: Context, name: String, mode: Int): SharedPreferences {
        return context.getSharedPreferences(name, mode)
    }

    @JvmStatic
    fun getSharedPreferences(context: Context, name: String): SharedPreferences {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
