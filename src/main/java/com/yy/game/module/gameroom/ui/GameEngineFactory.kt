/*
 * Creates the game engine, which is a Cocos2dEngine built after Cocos2dEngine.prepare and bound to
 * the Activity found behind the given context.
 */
package com.yy.game.module.gameroom.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import com.yy.base.logger.MLog
import com.yy.game.cocos2d.Cocos2dEngine
import com.yy.hiyo.game.service.bean.GamePlayContext
import kotlin.jvm.JvmStatic

object GameEngineFactory {
    @JvmStatic
    fun create(context: Context, gamePlayContext: GamePlayContext): GameEngine {
        Cocos2dEngine.prepare()
        return Cocos2dEngine(findActivity(context))
    }

    /**
     * Unwraps ContextWrapper.baseContext until an Activity appears. Any other context logs an
     * error and returns null, which create passes on to the engine unchanged.
     */
    private fun findActivity(context: Context): Activity? {
        return when (context) {
            is Activity -> context
            is ContextWrapper -> findActivity(context.baseContext)
            else -> {
                MLog.error("GameEngineFactory", "context canot to activity")
                null
            }
        }
    }
}
