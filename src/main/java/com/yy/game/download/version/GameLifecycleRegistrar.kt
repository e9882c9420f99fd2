/*
 * Connects game version handling to the game lifecycle and account state. A logged-in user enables
 * GameVersion and attaches the game-info listener. The lifecycle wrapper records a last-play time
 * when a game finishes loading with type 0. On game exit, it triggers one update check unless the
 * user is in a voice room, matching or playing. register does the enabling and lifecycle
 * registration when construction happened before app start finished, and loadPlayRecords fills
 * play counts from the database.
 */
package com.yy.game.download.version

import com.yy.appbase.account.AccountUtil
import com.yy.appbase.data.GamePlayRecordBean
import com.yy.appbase.service.IDBService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.env.RuntimeContext
import com.yy.base.utils.StringUtils
import com.yy.framework.core.ui.DefaultWindow
import com.yy.hiyo.game.service.IGameCenterService
import com.yy.hiyo.game.service.IGameInfoService
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.game.service.protocol.GameLifeWrapper

/**
 * 应用启动完成后才注册生命周期
 */
class GameLifecycleRegistrar {

    @Volatile
    private var listenerPending: Boolean = true
    /**
     * Set when the first update check runs and never cleared here, so each registrar calls
     * GameVersion.checkUpdate at most once.
     */
    private var handled: Boolean = false

    private val lifecycle = object : GameLifeWrapper() {
        override fun onLoadGameFinish(
            context: GamePlayContext?,
            finishType: Int,
            window: DefaultWindow?,
        ) {
            super.onLoadGameFinish(context, finishType, window)
            context ?: return

            // Only finishType 0 updates the last-play time; other finish types leave it unchanged.
            if (finishType == 0) {
                GameVersion.updateLastPlay(context.gameInfo.gid)
            }
        }

        override fun onGameExited(context: GamePlayContext?, gameExitType: Int) {
            super.onGameExited(context, gameExitType)
            onGameEnded()
        }
    }

    init {
        // A logged-in user (uid > 0) enables version handling at once and tries to attach the
        // game info listener.
        if (AccountUtil.getUid() > 0L)
            setEnabled(true)

        // Before app start finishes, the lifecycle is not registered here; register does it later.
        if (RuntimeContext.sIsAppStartFinished) {
            ServiceManagerProxy.getServiceManager()?.getService(IGameCenterService::class.java)
                    ?.registerGameLifecycle(lifecycle)
        }
    }

    fun setEnabled(enable: Boolean) {
        GameVersion.setEnabled(enable)
        addGameInfoListener()
    }

    private fun addGameInfoListener() {
        // Without an initialized service manager the listener is not added; a later setEnabled or
        // register call tries again.
        if (!ServiceManagerProxy.hadInit())
            return

        ServiceManagerProxy.getServiceManager()
                ?.getService(IGameInfoService::class.java)
                ?.let {
                    listenerPending = false
                    it.addGameInfoListener(GameInfoChangeListener, true)
                }
    }

    fun onGameEnded() {
        if (handled || !canCheckUpdate())
            return

        handled = true
        GameVersion.checkUpdate()
    }

    fun loadPlayRecords() {
        if (!ServiceManagerProxy.hadInit())
            return

        // Records from the current user's box reach PlayRecordCallback, which copies each play
        // count into GameVersion.
        val box = ServiceManagerProxy.getServiceManager()?.getService(IDBService::class.java)
                ?.boxForCurUser(GamePlayRecordBean::class.java)
        box?.getAll(PlayRecordCallback())
    }

    private fun canCheckUpdate(): Boolean {
        //在房间中不检查游戏更新
        if (!StringUtils.isEmpty(RuntimeContext.getVoiceRoomId()))
            return false

        //游戏服务初始化未完成
        if (!ServiceManagerProxy.hadInit())
            return false

        // A missing service manager or game center service does not block the check; only an
        // active match, game or team match does.
        ServiceManagerProxy.getServiceManager()?.getService(IGameCenterService::class.java)
                ?.apply {
                    //在匹配或游戏进行中或队伍匹配不做版本更新检查
                    if (isMatching() || isPlaying() || isTeamMatching()) return false
                }

        return true
    }

    fun register() {
        if (AccountUtil.getUid() > 0L)
            setEnabled(true)

        ServiceManagerProxy.getServiceManager()?.getService(IGameCenterService::class.java)
                ?.registerGameLifecycle(lifecycle)
    }
}
