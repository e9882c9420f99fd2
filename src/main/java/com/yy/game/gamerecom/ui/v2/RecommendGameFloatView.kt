/*
 * A floating card for one recommended game: it shows the game's icon, first tag, name and
 * caller-supplied text, with a pulsing play button. Tapping play does one of two things, depending
 * on whether the game service reports the game valid. If it is valid, the view leaves the current
 * game and then starts the recommended one. If not, it clears leftovers, starts a download and
 * drives a simulated progress bar from a self-reposting runnable. Download state changes arrive
 * through the KVO binding on the game's download info; on finish the timer stops and the play
 * button returns. The owner calls loadSvgaAnimations to start the effects and release to stop the
 * timer, drop the binding and stop animations.
 */
package com.yy.game.gamerecom.ui.v2

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ProgressBar
import com.opensource.svgaplayer.SVGAImageView
import com.yy.appbase.ui.widget.image.RoundImageView
import com.yy.appbase.util.RepeatClickUtils
import com.yy.base.event.kvo.KvoEventIntent
import com.yy.base.event.kvo.KvoMethodAnnotation
import com.yy.base.event.kvo.helper.KvoBinder
import com.yy.base.imageloader.ImageLoader
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYConstraintLayout
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ResolutionUtils
import com.yy.game.GameResources
import com.yy.game.R
import com.yy.game.gamerecom.RecommendGamePlayListener
import com.yy.game.gamerecom.RecommendGameReport
import com.yy.game.gamerecom.dogame.RecomGameItem as RecommendGame
import com.yy.game.gamerecom.domain.SaveGameRecordUseCase as RecommendGameManager
import com.yy.game.gamerecom.ui.PlayViewAnimHelper
import com.yy.hiyo.dyres.api.DyResLoader
import com.yy.hiyo.game.base.bean.GameDownloadInfo
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.service.IGameCenterService
import com.yy.hiyo.game.service.IGameService
import com.yy.hiyo.game.service.bean.GameContextDef
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.game.service.callback.ILeaveGameCallback
import java.math.BigDecimal
import kotlin.math.atan

@SuppressLint("ViewConstructor")
class RecommendGameFloatView(
    context: Context,
    private val recommendGame: RecommendGame,
    private val randomText: String,
    private val playListener: RecommendGamePlayListener?
) : YYConstraintLayout(context) {

    /**
     * Resolved on first access, with the provider object acting as the lazy initializer.
     */
    private val gameService: IGameService by lazy(GameServiceProvider)

    private val gameCenterService: IGameCenterService by lazy(GameCenterServiceProvider)

    /**
     * Seconds counter fed into updateProgress; it starts at 1 and resetTimer puts it back to 1.
     */
    private var progressValue = 1

    /**
     * Reposts itself every 1000 ms, so the progress bar keeps creeping until resetTimer removes it
     * from the view's handler on finish or release.
     */
    private val progressRunnable: Runnable = object : Runnable {
        override fun run() {
            updateProgress()

            // Incremented after drawing, so the first tick shows the value for 1.
            progressValue++
            handler.postDelayed(this, 1000)
        }
    }

    /**
     * Kotlin runs initializers in declaration order, so kvoBinder below is still unset here;
     * initView only installs a click listener that reads it later.
     */
    init {
        initView()
    }

    private val kvoBinder = KvoBinder(this)

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_recommend_game_float_view, this, true)

        // Fixed 155 x 210 dp size, converted to pixels, replacing any params set before.
        layoutParams = ViewGroup.LayoutParams(
            ResolutionUtils.dip2Px(155f),
            ResolutionUtils.dip2Px(210f)
        )

        findViewById<YYTextView>(R.id.playView).setOnClickListener {
            onPlayClick(recommendGame.gameInfo)
            // Runs after onPlayClick even when the repeat-click guard made it return early.
            RecommendGameManager.save(recommendGame.gameInfo.gid, true)
        }

        bindInfo(recommendGame.gameInfo)
    }

    private fun bindInfo(info: GameInfo) {
        ImageLoader.loadImage(
            findViewById<RoundImageView>(R.id.gameIconView),
            info.iconUrl,
            R.drawable.icon_game_default
        )

        // tagMaps may be null; only the first value in the map's iteration order is shown.
        val tags = info.tagMaps?.values
        if (tags.isNullOrEmpty()) {
            findViewById<YYTextView>(R.id.tagView).visibility = GONE
        } else {
            findViewById<YYTextView>(R.id.tagView).run {
                visibility = VISIBLE
                text = tags.first()
            }
        }

        findViewById<YYTextView>(R.id.gameNameView).text = info.gname

        findViewById<YYTextView>(R.id.randomTextView).text = randomText


        PlayViewAnimHelper.pulse(findViewById<YYTextView>(R.id.playView))
    }

    fun loadSvgaAnimations() {
        DyResLoader.loadSvga(
            findViewById<SVGAImageView>(R.id.waveSvgaView),
            GameResources.SV_RECOM_GAME_FLOAT_WAVE_SVGA,
            true
        )

        DyResLoader.loadSvga(
            findViewById<SVGAImageView>(R.id.apertureSvgaView),
            GameResources.RECOMMEND_GAME_FLOAT_APERTURE_SVGA,
            true
        )
    }

    /**
     * Called through the KVO binder when the bound GameDownloadInfo's state changes; every state
     * other than download_finish shows the progress bar and hides the play button.
     */
    @KvoMethodAnnotation(name = "state", sourceClass = GameDownloadInfo::class, thread = 1)
    fun onUpdateDownloadState(event: KvoEventIntent) {
        val downloadInfo = (event.source() as GameDownloadInfo)
        when (downloadInfo.state) {
            GameDownloadInfo.DownloadState.download_finish -> {
                // Stops the reposting runnable first, so it cannot overwrite the 100 set next.
                resetTimer()
                findViewById<ProgressBar>(R.id.progressView).progress = 100
                findViewById<ProgressBar>(R.id.progressView).visibility = GONE
                findViewById<YYTextView>(R.id.playView).visibility = VISIBLE

                PlayViewAnimHelper.pulse(findViewById<YYTextView>(R.id.playView))

                RecommendGameReport.reportDownloadFinish(
                    "1",
                    recommendGame.gameInfo.gid,
                    recommendGame.location.toString()
                )
            }

            else -> {
                findViewById<ProgressBar>(R.id.progressView).visibility = VISIBLE
                findViewById<YYTextView>(R.id.playView).visibility = GONE
                // Stops the pulse started in bindInfo while the button is hidden.
                findViewById<YYTextView>(R.id.playView).clearAnimation()
            }
        }
    }

    private fun onPlayClick(info: GameInfo) {
        // Taps arriving too soon after the previous one under this key are logged and dropped.
        if (!RepeatClickUtils.canRepeatClick("recommend_game_play_click")) {
            MLog.error("RecommendGameFloatView", "click play too fast.")
            return
        }

        val isValid = gameService.isGameValid(info)

        // The listener hears the validity result before either branch runs.
        playListener?.onGameInfo(info, isValid, "1")

        if (isValid) {
            MLog.info("RecommendGameFloatView", "game is valid,gid: ${info.gid}")

            gameCenterService.leaveCurrentGame(object : ILeaveGameCallback {
                override fun onGameLeaved(gameInfo: GameInfo?, playContext: GamePlayContext?) {
                    // The report and the join are posted to the main thread, after the current
                    // game has been left.
                    YYTaskExecutor.postToMainThread {
                        RecommendGameReport.reportOpenGame(
                            "1",
                            info.gid
                        )

                        gameCenterService.startJoinGameFlow(
                            info,
                            GameContextDef.JoinFrom.FROM_GAME
                        )
                    }
                }
            })
        } else {
            MLog.info("RecommendGameFloatView", "game is not valid,gid: ${info.gid}")
            // 先清理残留
            gameService.deleteDownloadAndRest(info)

            // Binds before the download starts so onUpdateDownloadState sees its first state
            // change.
            kvoBinder.singleBindSourceTo(info.downloadInfo)
            gameService.downloadGame(info, GameDownloadInfo.DownloadType.no_pause, 150)

            // A second tap posts another copy; resetTimer's removeCallbacks removes every pending
            // post of this runnable.
            handler.post(progressRunnable)
        }

    }

    // Simulated progress that approaches 100 as the seconds pass
    private fun updateProgress() {


        // Arctangent curve scaled to 0..1, cut to two decimals, then scaled to a percentage. For
        // progressValue 1: 1/3.5 = 0.286, atan = 0.278, times 2/π = 0.177, cut to 0.17, giving 17.
        // For 10: atan(2.857) = 1.234, giving 0.78 and so 78. It stays below 100, since atan never
        // reaches π/2; 100 is set only on download finish.
        val progress = (BigDecimal(atan((progressValue / 3.5)) / Math.PI * 2).setScale(
            2,
            BigDecimal.ROUND_DOWN
        ).toDouble() * 100).toInt()

        findViewById<ProgressBar>(R.id.progressView).progress = progress
    }

    private fun resetTimer() {
        // The next download restarts the curve at 17.
        progressValue = 1
        // Removes only progressRunnable from this view's handler.
        handler?.removeCallbacks(progressRunnable)
    }

    fun release() {
        resetTimer()
        // Stops KVO callbacks from the download info after the view is released.
        kvoBinder.clearAllKvoConnections()
        findViewById<YYTextView>(R.id.playView).clearAnimation()
        findViewById<SVGAImageView>(R.id.waveSvgaView).stopAnimation(true)
        findViewById<SVGAImageView>(R.id.apertureSvgaView).stopAnimation(true)
    }

}
