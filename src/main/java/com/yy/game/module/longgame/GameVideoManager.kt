package com.yy.game.module.longgame

import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.VideoView
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.json.JsonParser
import com.yy.game.module.jscallappmodule.handlers.comhandlers.ifgame.GameVideoCreateHandler
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack

/**
 * The videos a game shows over itself ("GameVideoCreateHandler"), one per video id: created at the
 * game's position and size and played from src (looping, muted as asked), then paused, resumed and
 * finished on the game's request. Each step is answered to the game with the video id once done.
 */
class GameVideoManager(private val container: ViewGroup) {
    private val videos = HashMap<Long, VideoView>()

    /** Creates and starts a video; the answer comes when it starts playing. */
    fun createVideo(config: GameVideoCreateHandler.VideoConfig, callback: IComGameCallAppCallBack) {
        // All view work is posted to the main thread. This also keeps every access to the
        // unsynchronised videos map on that one thread.
        YYTaskExecutor.postToMainThread {
            val view = VideoView(container.context)
            view.setOnPreparedListener { player ->
                player.isLooping = config.loop
                if (config.muted) {
                    player.setVolume(0f, 0f)
                }
                view.start()
                // The answer waits for preparation, so a source that never prepares is never
                // answered.
                answer(config.id, callback)
            }
            view.setVideoPath(config.src)
            val params = FrameLayout.LayoutParams(config.width, config.height)
            params.leftMargin = config.x
            params.topMargin = config.y
            // A reused id replaces its earlier video: the old view is stopped and removed first,
            // so each id has at most one view.
            videos.remove(config.id)?.let { finish(it) }
            videos[config.id] = view
            container.addView(view, params)
        }
    }

    /** Pauses a video. */
    fun pauseVideo(id: Long, callback: IComGameCallAppCallBack) {
        YYTaskExecutor.postToMainThread {
            // An unknown id is ignored and gets no answer.
            videos[id]?.let {
                it.pause()
                answer(id, callback)
            }
        }
    }

    /** Resumes a paused video. */
    fun resumeVideo(id: Long, callback: IComGameCallAppCallBack) {
        YYTaskExecutor.postToMainThread {
            videos[id]?.let {
                it.start()
                answer(id, callback)
            }
        }
    }

    /** Stops a video and takes it off the game. */
    fun finishVideo(id: Long, callback: IComGameCallAppCallBack) {
        YYTaskExecutor.postToMainThread {
            // The id leaves the map before the view is finished, so later calls with that id are
            // ignored.
            videos.remove(id)?.let {
                finish(it)
                answer(id, callback)
            }
        }
    }

    private fun finish(view: VideoView) {
        view.stopPlayback()
        container.removeView(view)
    }

    private fun answer(id: Long, callback: IComGameCallAppCallBack) {
        val json = JsonParser.obtainJSONObject()
        json.put("id", id)
        callback.callGame(json.toString())
    }
}
