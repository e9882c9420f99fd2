/*
 * Provides the common call-app handlers that a game's scripts can reach, built from the module
 * callback, the environment and the game context that BaseGamePresenter supplies. start must run
 * first: it sets the lateinit callback, video helper and event handler that getSupportHandler and
 * onDestroy read, and reading any of them earlier throws UninitializedPropertyAccessException. The
 * event handler is created for every game but registers its events only for web games. The four
 * video handlers share one GameVideoCreateHandler, and getSupportHandler builds a fresh handler
 * list on every call.
 */
package com.yy.game.module.jscallappmodule

import com.yy.game.base.BaseGamePresenter
import com.yy.game.gameproxy.GameProxyCallback
import com.yy.game.gamemodule.GameModuleCallback
import com.yy.game.module.jscallappmodule.handlers.comhandlers.HiidoGroupSessionHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.SendMsgHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.UnzipFileHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.UriJumpHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.VibratorHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.HiddoReportHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.NetworkStateHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.PageNavigateHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.SafeAreaHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.AppVersionHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.RecordSupportHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.UserInfoHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.PerformanceHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.PostToBBSHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.AppInfoHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameLoadingHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.ToastHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.DeviceInfoHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.PreviewShareHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.ReportMetricsHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameResultHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.AudioHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.LocationPermissionHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.RequestPaymentHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.JoinFromHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.ScreenOrientationHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.RequestRecordPermissionHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameExitHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.LogHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.ClipboardHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.SendGameInviteMsgHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameInfoHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameConfigHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.GameResourceHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.KeyboardHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.ImageLoadHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.FileDownloadHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.LanguageHandler
import com.yy.game.module.jscallappmodule.handlers.comhandlers.OpenWebPageHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler

class ComGameCallAppRouter : BaseGamePresenter() {
    /**
     * Public but set only by start. Several handlers below cast it to GameProxyCallback, so a
     * callback of another type makes getSupportHandler throw ClassCastException while it builds
     * the list, before any handler is used.
     */
    lateinit var mCallback: GameModuleCallback
    /**
     * Shared by the create, play, pause and destroy video handlers, so all four act through one
     * object, which holds the game info set in start.
     */
    private lateinit var gameVideoCreateHandler: com.yy.game.module.video.GameVideoCreateHandler
    /**
     * Built by start with the presenter's call-app dispatcher and destroyed in onDestroy.
     */
    private lateinit var comGameCallAppWithEventHandler: ComGameCallAppWithEventHandler

    fun start(callback: GameModuleCallback) {
        this.mCallback = callback
        // Built before the game type is checked, so it exists for every game and onDestroy can
        // always destroy it.
        this.comGameCallAppWithEventHandler = ComGameCallAppWithEventHandler(getEnvironment(), callback, getCallAppDispatcher())
        gameVideoCreateHandler = com.yy.game.module.video.GameVideoCreateHandler(
            getEnvironment(), getGameContainer(),
            callback
        )
        // The video helper takes its game info from the current game context, while the handlers
        // built in getSupportHandler read it from the context again.
        gameVideoCreateHandler.setGameInfo(getGameContext().gameInfo)
        val gameInfo = getGameContext().gameInfo
        // For games that are not web games, registerEvents is never called, though the handler is
        // still created.
        if (gameInfo.isWebGame()) {
            comGameCallAppWithEventHandler.registerEvents()
        }

    }

    /**
     * Evaluated on each call, so every call creates new handlers, and mCallback and
     * gameVideoCreateHandler must already be set by start. JoinFromHandler gets the id of the game
     * context's mFrom, and the game info handlers read gameInfo at that moment. The four video
     * handlers receive the same gameVideoCreateHandler. GameShareHandler takes its share context
     * from mCallback.
     */
    override fun getSupportHandler(): Array<IGameCallAppHandler> = arrayOf(
        JoinFromHandler(getGameContext().mFrom.id),
        AppInfoHandler(),
        ReportMetricsHandler(),
        HiddoReportHandler(),
        UserInfoHandler(),
        DeviceInfoHandler(),
        ToastHandler(),
        RequestPaymentHandler(mCallback as GameProxyCallback),
        NetworkStateHandler(),
        GameInfoHandler(getGameContext().gameInfo),
        ClipboardHandler(),
        RequestRecordPermissionHandler(mCallback as GameProxyCallback),
        SendGameInviteMsgHandler(),
        RecordSupportHandler(),
        com.yy.game.module.jscallappmodule.handlers.comhandlers.storage.StorageGetHandler(),
        com.yy.game.module.jscallappmodule.handlers.comhandlers.storage.StorageSetHandler(),
        com.yy.game.module.jscallappmodule.handlers.comhandlers.storage.StorageRemoveHandler(),
        GameConfigHandler(getGameContext().gameInfo),
        GameResourceHandler(getGameContext().gameInfo),
        com.yy.game.module.jscallappmodule.handlers.comhandlers.share.ShareImageHandler(),
        LogHandler(),
        SendMsgHandler(),
        KeyboardHandler(),
        PageNavigateHandler(getEnvironment()),
        GameResourceHandler(getGameContext().gameInfo),
        AudioHandler(),
        ImageLoadHandler(),
        FileDownloadHandler(),
        com.yy.game.module.jscallappmodule.handlers.comhandlers.share.ShareLinkHandler(),
        UnzipFileHandler(),
        PostToBBSHandler(),
        GameExitHandler(mCallback),
        com.yy.game.module.jscallappmodule.handlers.comhandlers.video.CreateVideoHandler(
            gameVideoCreateHandler
        ),
        com.yy.game.module.jscallappmodule.handlers.comhandlers.video.PlayVideoHandler(
            gameVideoCreateHandler
        ),
        com.yy.game.module.jscallappmodule.handlers.comhandlers.video.PauseVideoHandler(
            gameVideoCreateHandler
        ),
        com.yy.game.module.jscallappmodule.handlers.comhandlers.video.DestroyVideoHandler(
            gameVideoCreateHandler
        ),
        PreviewShareHandler(mCallback),
        LocationPermissionHandler(mCallback as GameProxyCallback),
        AppVersionHandler(),
        com.yy.game.module.jscallappmodule.handlers.comhandlers.share.GameShareHandler(mCallback.getShareContext()),
        LanguageHandler(),
        GameLoadingHandler(mCallback as GameProxyCallback),
        HiidoGroupSessionHandler(mCallback as GameProxyCallback),
        ScreenOrientationHandler(),
        VibratorHandler(mCallback),
        GameResultHandler(mCallback as GameProxyCallback),
        OpenWebPageHandler(),
        UriJumpHandler(mCallback),
        SafeAreaHandler(),
        PerformanceHandler()
        )


    override fun onDestroy() {
        // The parent teardown runs first, then the event handler is destroyed. start must have run
        // before this, since the lateinit handler is read here.
        super.onDestroy()
        comGameCallAppWithEventHandler.destroy()
    }
}
