/*
 * Runs one share session at a time: handleMessage closes any previous window, player and exporter
 * before building new ones, so those nullable fields always belong to the same session. A channel
 * click either reuses exportedPath or hands off to GameShareContext on a background task. The
 * companion's export flow (startExport, prepareShare) fills exportedPath from the exporter's
 * LiveData, which triggers upload. upload posts the video through the lazy model, then asks for a
 * short link for the picked channel. The companion functions take the controller as an argument,
 * so they can reach its private state.
 */
package com.yy.game.gamemodule.argame

import android.media.MediaScannerConnection
import android.os.Message
import android.view.ViewGroup
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import com.yy.appbase.core.DefaultController
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ResourceUtils
import com.yy.framework.core.Environment
import com.yy.game.R
import com.yy.game.gamemodule.argame.share.GameVideoSharePage
import com.yy.game.gamemodule.argame.share.SharePlatformDialog
import com.yy.game.gamemodule.argame.videoshare.GameVideoShareWindow
import com.yy.game.msgdef.GameMsgDef
import com.yy.hiyo.game.base.helper.ShortUrlUtil
import com.yy.hiyo.share.base.BaseShareChannel
import com.yy.hiyo.share.base.IIntlShareService
import com.yy.socialplatformbase.data.ShareData

/** The share page's controller under the name the share helpers use. */
typealias GameShareHelper = GameVideoShareController

/**
 * The preview-and-share page of an AR game video (GameMsgDef.MSG_GAME_SHARE, obj ShareParam): it
 * previews the recorded video with its background, lists the share channels, and on a channel
 * exports the video with the slogan effect, uploads it, posts it and shares the short link.
 * The share button (channel 14) opens the platform dialog instead.
 */
class GameVideoShareController(env: Environment) : DefaultController(env), GameVideoShareCallbacks,
    VideoPreviewPresenter.PresenterCallback, VideoExportPresent.LifecycleProvider {

    override var shareParam: ShareParam? = null
    private var window: GameVideoShareWindow? = null
    private var preview: VideoPreviewPresenter? = null
    private var exportPresent: VideoExportPresent? = null
    private var channel: BaseShareChannel? = null
    /**
     * Empty means nothing has been exported in this session. It is cleared on each new message, so
     * a later session never reuses an earlier video. prepareShare compares against it to skip
     * repeat deliveries of the same path.
     */
    private var exportedPath = ""
    /**
     * Built on first use from GameVideoShareFactory and kept for the controller's life, across
     * sessions.
     */
    private val model by lazy(GameVideoShareFactory)
    /**
     * Looked up on every access; the !! throws when no share service is registered.
     */
    private val shareService get() = ServiceManagerProxy.getService(IIntlShareService::class.java)!!
    internal val shareText: String get() = ResourceUtils.getString(R.string.game_video_share_text)

    /** The JS handler sends the message synchronously. */
    override fun handleMessageSync(msg: Message): Any? {
        // Handles the message exactly as the async path does; the synchronous caller always gets
        // null back.
        handleMessage(msg)
        return null
    }

    override fun handleMessage(msg: Message) {
        // Other message ids, and payloads that are not a ShareParam, are ignored.
        if (msg.what != GameMsgDef.MSG_GAME_SHARE || msg.obj !is ShareParam) return
        val param = msg.obj as ShareParam
        // Closing first pops and releases any session still open, so a second share message
        // replaces it instead of stacking windows.
        close()
        shareParam = param
        exportedPath = ""
        val shareWindow = GameVideoShareWindow(mContext, this)
        window = shareWindow
        shareWindow.setIconImage(param.coverPath)
        shareWindow.setShareChannels(shareService.getChannelsByPage(GameVideoSharePage))
        mWindowMgr.pushWindow(shareWindow, true)
        exportPresent = VideoExportPresent(0, this)
        // This controller is the presenter's callback, so onPlayStart and onPlayComplete toggle
        // the play-status icon while this preview runs.
        preview = VideoPreviewPresenter(this).also { it.startPreview(param.preViewPath, param.comPath, param.bgSoundPath) }
    }

    /**
     * Releases the player, then the exporter, then pops the window, and nulls all three; each step
     * is null-guarded, so calling it with nothing open does nothing.
     */
    private fun close() {
        preview?.destroyPlayer()
        exportPresent?.release()
        window?.let { mWindowMgr.popWindow(true, it) }
        preview = null
        exportPresent = null
        window = null
    }

    override fun onBackClick(fromButton: Boolean) {
        close()
    }

    override fun onCoverClick() {
        preview?.changePreviewStatus()
    }

    override fun onPlayStatusClick() {
        preview?.changePreviewStatus()
    }

    override fun onShareChannelClick(channel: BaseShareChannel) {
        // The dialog reports its chosen channel back into this method through dialogCallback, so a
        // channel picked there follows the normal path.
        if (channel.id == 14) {
            mDialogLinkManager.showDialog(SharePlatformDialog(shareService, dialogCallback))
            return
        }
        this.channel = channel
        // A video already exported in this session is uploaded again without re-exporting.
        if (exportedPath.isNotEmpty()) {
            upload(exportedPath)
        } else {
            YYTaskExecutor.execute(GameShareContext(this))
        }
    }

    private val dialogCallback = object : ShareDialogCallback {
        override fun onChannelClick(channel: BaseShareChannel) = onShareChannelClick(channel)

        override fun getShareParam(): ShareParam? = shareParam
    }

    fun setLoading(loading: Boolean) {
        if (loading) window?.showLoading() else window?.hideAllStatus()
    }

    override fun getContainer(): ViewGroup? = window?.previewContainer

    override fun onPlayStart() {
        window?.setPlayStatusVisible(true)
    }

    override fun onPlayComplete() {
        window?.setPlayStatusVisible(false)
    }

    override fun onPreviewClick() {
        preview?.changePreviewStatus()
    }

    override fun provideOwner(): LifecycleOwner? = window?.lifeCycleOwner

    private fun upload(path: String) {
        val param = shareParam ?: return
        model.uploadVideo(path, param, object : UploadResultCallback {
            override fun onSuccess(videoUrl: String, coverUrl: String) {
                model.shareGameVideo(param)
                // The upload and the post still happen when no channel is set; only the short link
                // and the share are skipped.
                val picked = channel ?: return
                ShortUrlUtil.getShortUrl(param.webUrl, ShortUrlCallback(System.currentTimeMillis(), shareText, this@GameVideoShareController, picked))
            }

            override fun onFailure(code: Int, ex: String?) {
                // Posted to the main thread because it touches the window.
                YYTaskExecutor.postToMainThread { onExportFailed(this@GameVideoShareController, shareText) }
            }
        })
    }

    companion object {
        private const val TAG = "GameVideoShareController"

        fun getShareView(host: GameVideoShareController): GameVideoShareWindow? = host.window

        fun getExportPresent(host: GameVideoShareController): VideoExportPresent? = host.exportPresent

        /**
         * True only while this session's window is the current top window.
         */
        fun isShareViewShowing(host: GameVideoShareController): Boolean =
            host.window != null && host.mWindowMgr.currentWindow === host.window

        internal fun startExport(host: GameVideoShareController, videoPath: String) {
            val param = host.shareParam ?: return
            // Progress is reset to 0 before starting, so the bar shows this export only.
            host.window?.setLoadingProgress(0)
            host.exportPresent?.startExport(param.preViewPath, param.comPath, videoPath, param.bgSoundPath)
        }

        /** Once the export is written: tell the media store, then upload and share it. */
        fun prepareShare(host: GameVideoShareController, shareText: String) {
            val window = host.window ?: return
            // The observer is tied to the window's lifecycle owner, so it stops with the window;
            // with no exporter, no observer is added.
            host.exportPresent?.exportPath?.observe(window.lifeCycleOwner, Observer { path ->
                if (path.isNullOrEmpty() || path == host.exportedPath) return@Observer
                MLog.info(TAG, "exported %s, share text %s", path, shareText)
                host.exportedPath = path
                // The media scan runs independently of the upload; its result goes to
                // MediaScanListener.
                MediaScannerConnection.scanFile(host.mContext, arrayOf(path), null, MediaScanListener)
                host.upload(path)
            })
        }

        fun share(host: GameVideoShareController, channelId: Int, text: String) {
            // Sends the last exported path with the given text; the path is empty when nothing was
            // exported in this session.
            host.shareService.share(channelId, ShareData.builder().text(text).videoPath(host.exportedPath).build())
        }

        fun onExportFailed(host: GameVideoShareController, shareText: String) {
            MLog.error(TAG, "export or upload failed, %s not shared", shareText)
            host.window?.hideLoading()
        }
    }
}
