/*
 * Receives everything BaseGameView forwards: the engine's message and download interfaces, its
 * errors, state changes, game events and status, so one implementation sees the whole engine flow.
 */
package com.yy.game.gamemodule.base.gameview

import android.view.SurfaceView
import androidx.annotation.MainThread
import com.yy.appbase.common.CommonCallback
import com.yy.hiyo.game.base.CocoViewBean
import com.yy.hiyo.game.base.gamemode.IGameDownloadInterface
import com.yy.hiyo.game.base.gamemode.IGameMessageInterface
import com.yy.hiyo.game.service.bean.GameContextDef
import org.jetbrains.annotations.Nullable

interface GameEngineCallback {
    /**
     * Called from loadEngine with whatever the new engine returns, which may be null.
     */
    fun setMessageInterface(@Nullable messageInterface: IGameMessageInterface?)
    fun setDownloadInterface(@Nullable downloadInterface: IGameDownloadInterface?)
    fun onEngineError(
        @GameContextDef.CommonGameKey.CocosErrorCode error: Int,
        @Nullable msg: String?
    )

    @MainThread
    fun onEngineStart()
    fun onEngineReady()
    @MainThread
    fun onEngineResume()

    fun onEnginePause()
    fun onEngineDestroy()
    fun onEngineExit()
    fun onEngineRestart()
    /**
     * BaseGameView.surfaceView() returns this value directly.
     */
    @Nullable
    fun getSurfaceView() : SurfaceView?

    fun onCocoViewBean(@Nullable cocoViewBean: CocoViewBean?)
    /**
     * Receives the CommonCallback that comes from the engine. onCallbackReady receives the view's
     * callback at lifecycle stage 0.
     */
    fun onCommonCallback(@Nullable commonCallback: CommonCallback?)
    fun onGameEvent(@Nullable event: String?, channelId: Int)

    fun onGameEventDetail(
        gameEvent: Int,
        @Nullable param1: String?,
        @Nullable param2: String?,
        @Nullable param3: String?,
        @Nullable param4: String?
    )

    fun onGameStatus(statusCode: Int, @Nullable extra: String?)

    fun onCallbackReady(@Nullable commonCallback: CommonCallback?) // 设置了回调接口
}
