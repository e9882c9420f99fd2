/*
 * Drives an editable video preview. It creates an edit player inside the container from
 * PresenterCallback, optionally adds background music, combines the preview with a second clip
 * over a dynamically loaded background, and then plays it. startPreview is the entry point,
 * playback state is published through the isPlaying LiveData, and taps go to changePreviewStatus.
 * isPrepared and isCombining gate those taps until the player is ready and any combine has
 * finished.
 */
package com.yy.game.gamemodule.argame

import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.MutableLiveData
import com.yy.appbase.extension.isTrue
import com.yy.appbase.service.IService
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.logger.MLog
import com.yy.base.utils.StringUtils
import com.yy.game.DR
import com.yy.hiyo.dyres.api.DyResLoader
import com.yy.hiyo.dyres.api.IDRCallback
import com.yy.hiyo.videorecord.IEditVideoPlayer
import com.yy.hiyo.videorecord.IEditVideoPlayer.ICombineCallback
import com.yy.hiyo.videorecord.IEditVideoPlayer.ICreateCallback
import com.yy.hiyo.videorecord.IEditVideoPlayer.IPlayCallback
import com.yy.hiyo.videorecord.IVideoPlayService
import com.yy.hiyo.videorecord.bean.AddBackgroundConfig

class VideoPreviewPresenter(val presenterCallback: PresenterCallback) {
    private val tag: String
    private var player: IEditVideoPlayer? = null
    private var previewPath = ""
    private var combinePath = ""
    /**
     * Set once the player reports onPrepared; until then changePreviewStatus ignores taps and
     * startPreview only logs.
     */
    var isPrepared = false
    val isPlaying = MutableLiveData<Boolean>()
    private var musicPath = ""
    /**
     * True from the start of a combine until its success or error callback; while true,
     * changePreviewStatus will not resume playback.
     */
    var isCombining = false
    /**
     * Forwards play start and completion to the presenter's callback; errors are ignored.
     */
    val playCallback: IPlayCallback = object : IPlayCallback {
        override fun onStart() {
            presenterCallback.onPlayStart()
        }

        override fun onComplete() {
            presenterCallback.onPlayComplete()
        }

        override fun onError() {}
    }

    /**
     * Synchronized so concurrent calls cannot interleave the path writes with the player-null
     * check and player creation.
     */
    @Synchronized
    fun startPreview(previewPath: String, combinePath: String, musicPath: String) {
        MLog.info(tag, "preView $previewPath, comPath=$combinePath")
        this.previewPath = previewPath
        this.combinePath = combinePath
        this.musicPath = musicPath
        if (player == null) {
            createPlayer(object : ICreateCallback {
                override fun onPrepared() {
                    isPrepared = true
                    combineVideo(combinePath)
                }
            }, previewPath)
        } else {
            // An existing player that has not reported onPrepared yet only gets an error log,
            // though the new paths are still stored.
            if (isPrepared) {
                combineVideo(combinePath)
            } else {
                MLog.error(tag, "还未初始化成功，不允许操作预览播放器")
            }
        }
    }

    private fun createPlayer(callback: ICreateCallback, path: String) {
        MLog.info(tag, "createEditPlayer")
        val container = presenterCallback.getContainer()
        // With no container the player stays null and no create callback fires, so the next
        // startPreview tries creation again.
        if (container != null) {
            val service: IService = ServiceManagerProxy.getInstance().getService(IVideoPlayService::class.java)
            val editPlayer = (service as IVideoPlayService).getEditVideoPlayer()
            editPlayer.create(container, path, callback)
            player = editPlayer
        }
        if (player != null) {
            player!!.setOnClickListener(View.OnClickListener { presenterCallback.onPreviewClick() })
        }
    }

    private fun combineVideo(path: String) {
        // Skips while playing, so a repeated startPreview does not restart or re-combine a running
        // preview.
        if (isPlaying.value.isTrue()) {
            return
        }
        val config = AddBackgroundConfig()
        if (musicPath.isNotEmpty()) {
            config.setPath(musicPath)
            if (player != null) {
                player!!.addBackgroundMusic(config)
            }
        }
        // An empty path means there is nothing to combine, so the preview plays at once; otherwise
        // playback waits for the combine to succeed, and on error nothing plays.
        if (StringUtils.isEmpty(path)) {
            playVideo(playCallback)
        } else {
            isCombining = true
            combineWith(path, object : ICombineCallback {
                override fun onSuccess() {
                    isCombining = false
                    playVideo(playCallback)
                }

                override fun onError() {
                    isCombining = false
                }
            })
        }
    }

    private fun combineWith(path: String, callback: ICombineCallback) {
        // The background file is resolved through the dynamic resource loader first; if that
        // fails, the combine is reported as an error without touching the player.
        DyResLoader.getResFilePath(DR.ar_bg_yellow, object : IDRCallback {
            override fun onSucceed(localPath: String) {
                if (player != null) {
                    player!!.combineVideo(path, localPath, object : ICombineCallback {
                        override fun onSuccess() {
                            MLog.info(tag, "添加合成视屏成功")
                            callback.onSuccess()
                        }

                        override fun onError() {
                            MLog.error(tag, "添加合成视屏失败")
                            callback.onError()
                        }
                    })
                }
            }

            override fun onFailed(fetchMsg: String) {
                callback.onError()
            }
        })
    }

    private fun playVideo(callback: IPlayCallback?) {
        if (player != null) {
            player!!.play(object : IPlayCallback {
                override fun onStart() {

                }

                override fun onComplete() {
                    isPlaying.postValue(false)
                    callback?.onComplete()
                }

                override fun onError() {
                    isPlaying.postValue(false)
                    callback?.onError()
                }
            })
        }
        // Set and announced right after play is requested, without waiting for the player, whose
        // own onStart is empty. postValue applies later on the main thread, so isPlaying.value may
        // still hold the old state just after this call.
        isPlaying.postValue(true)
        callback?.onStart()
    }

    fun changePreviewStatus() {
        MLog.info(tag, "changePreviewStatus , isPrepared" + isPrepared
                + "\nisCombineing=" + isCombining + '\n'
                + "isplaying=" + isPlaying)
        // Acts as a toggle: it pauses when playing, or otherwise resumes unless a combine is
        // running.
        if (isPrepared) {
            if (isPlaying.value.isTrue()) {
                if (player != null) {
                    player!!.pause()
                }
                isPlaying.postValue(false)
            } else {
                if (!isCombining) {
                    playVideo(playCallback)
                }
            }
        }
    }

    fun destroyPlayer() {
        MLog.error(tag, "deatroy")
        if (player != null) {
            player!!.destroy()
        }
        // Cleared so the next startPreview creates a fresh player.
        player = null
        isPlaying.postValue(false)
    }

    interface PresenterCallback {
        fun getContainer(): ViewGroup?
        fun onPlayStart()
        fun onPlayComplete()
        fun onPreviewClick()
    }

    init {
        tag = "VideoPreviewPresent"
    }
}
