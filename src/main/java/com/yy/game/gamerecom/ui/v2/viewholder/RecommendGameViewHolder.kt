/*
 * Binds one recommended game to a list row and switches to that game when the row is tapped.
 * enterGame either leaves the current game and joins the chosen one, or downloads it first. During
 * a download, a main-thread handler ticks a fake progress bar once a second, and a KVO binding on
 * the game's download info drives onUpdateDownloadState. When the download finishes, progress
 * stops, the bar is set to 100 and enterGame runs again. unbind stops the animations and the
 * ticker and drops every KVO connection.
 */
package com.yy.game.gamerecom.ui.v2.viewholder

import android.graphics.drawable.ColorDrawable
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.ui.adapter.BaseItemBinder
import com.yy.appbase.ui.press.ClickScaleAnimProvider
import com.yy.appbase.ui.widget.image.RoundImageView
import com.yy.appbase.util.RepeatClickUtils
import com.yy.base.event.kvo.KvoEventIntent
import com.yy.base.event.kvo.KvoMethodAnnotation
import com.yy.base.event.kvo.KvoSource
import com.yy.base.event.kvo.helper.KvoBinder
import com.yy.base.imageloader.ImageLoader
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYTextView
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.ColorUtils
import com.yy.game.R
import com.yy.game.gamerecom.RecommendGameReport
import com.yy.game.gamerecom.dogame.RecomGameItem
import com.yy.game.gamerecom.RecommendGamePlayListener
import com.yy.game.gamerecom.domain.SaveGameRecordUseCase
import com.yy.hiyo.game.base.bean.GameDownloadInfo
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.service.IGameCenterService
import com.yy.hiyo.game.service.IGameService
import com.yy.hiyo.game.service.bean.GameContextDef
import com.yy.hiyo.game.service.bean.GamePlayContext
import com.yy.hiyo.game.service.callback.ILeaveGameCallback
import java.math.BigDecimal
import kotlin.math.atan
import me.drakeet.multitype.ItemViewBinder

class RecommendGameViewHolder(
        itemView: View,
        private val callback: RecommendGamePlayListener
) : BaseRecommendGameViewHolder<RecomGameItem>(itemView) {

    private val gameService: IGameService by lazy {
        ServiceManagerProxy.getInstance()
                .getService(IGameService::class.java)
    }

    private val gameCenterService: IGameCenterService by lazy {
        ServiceManagerProxy.getInstance()
                .getService(IGameCenterService::class.java)
    }

    // 控制进度相关
    private val handler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    /**
     * Tick index used by increaseProgress; it starts at 1 and stopProgress resets it to 1.
     */
    private var tickCount = 1

    /**
     * Set by stopProgress and cleared only just before the ticker is posted, so any run already
     * queued exits without touching the bar.
     */
    private var stopped = false

    // 每秒推进一次进度，直到终止
    private val progressRunnable = object : Runnable {
        // The first run comes straight from handler.post with tickCount 1; each later run is
        // scheduled 1000 ms after the previous one.
        override fun run() {
            if (stopped) return

            increaseProgress()
            tickCount++
            handler.postDelayed(this, 1000)
        }
    }

    private val kvoBinder = KvoBinder(this)

    override fun setData(data: RecomGameItem?) {
        super.setData(data)
        data?.let { data ->
            bindGame(data)
        }
    }

    @KvoMethodAnnotation(
            name = "state",
            sourceClass = GameDownloadInfo::class, thread = 1
    )
    /**
     * Called for changes of the bound GameDownloadInfo's state. Every state except download_finish
     * keeps the row disabled and the progress views visible.
     */
    fun onUpdateDownloadState(event: KvoEventIntent) {
        val source: KvoSource = event.source()
        when ((source as GameDownloadInfo).state) {
            GameDownloadInfo.DownloadState.download_finish -> {
                // 下载完成后 进入游戏
                itemView.isEnabled = true
                stopProgress()
                val progressBar: ProgressBar = itemView
                        .findViewById(R.id.a)
                progressBar.progress = 100
                // Restores the press-scale effect that enterGame cleared through cancelAnimations.
                ClickScaleAnimProvider.apply(itemView)

                val data = getData()
                if (data != null) {
                    // Runs the full entry path again, including the repeat-click check and a new
                    // isGameValid call.
                    enterGame(data.gameInfo)
                }
            }
            else -> {
                itemView.isEnabled = false

                // 进度条显示出来
                val coverView: RoundImageView = itemView
                        .findViewById(R.id.strictfpgame)
                coverView.visibility = View.VISIBLE

                val progressBar: ProgressBar = itemView
                        .findViewById(R.id.a)
                progressBar.visibility = View.VISIBLE
            }
        }
    }

    private fun bindGame(data: RecomGameItem) {
        // 点击退出游戏并进入其它游戏
        itemView.setOnClickListener(
                object : View.OnClickListener {
                    // The game record is saved even when enterGame returns early on the
                    // repeat-click check.
                    override fun onClick(v: View?) {
                        enterGame(data.gameInfo)
                        SaveGameRecordUseCase.save(
                                data.gameInfo.gid,
                                true
                        )
                    }
                })

        // 设置游戏图标
        val recommendIcon: RoundImageView = itemView.findViewById(R.id.E)
        val iconUrl = data.gameInfo.getIconUrl() ?: ""
        ImageLoader.loadImage(recommendIcon, iconUrl, R.drawable.D)

        // 设置游戏标签 展示第一个
        val tagValues = data.gameInfo.tagMaps?.values
        // Only the first value of the tag map is shown, and the tag view is hidden when the map is
        // null or empty.
        if (tagValues.isNullOrEmpty()) {
            val tags: YYTextView = itemView.findViewById(R.id.gl)
            tags.visibility = View.GONE
        } else {
            val tags: YYTextView = itemView.findViewById(R.id.gl)
            tags.visibility = View.VISIBLE
            tags.text = tagValues.first()
        }

        // 设置游戏名称
        val recommendName: YYTextView = itemView.findViewById(R.id.G)
        recommendName.text = data.gameInfo.gname

        // 设置推广语
        val randomText: YYTextView = itemView.findViewById(R.id.dP)
        randomText.text = data.text

        // The background view is filled with gameBColor, with 0xff999999 passed as the default
        // colour for parseColor.
        itemView.findViewById<RoundImageView>(R.id.cR)
                .setImageDrawable(ColorDrawable(ColorUtils.parseColor(data.gameInfo.gameBColor, 0xff999999.toInt())))
    }

    /**
     * 进入游戏
     */
    private fun enterGame(info: GameInfo) {
        // All rows share one repeat-click key, so taps on different rows within the interval block
        // each other.
        if (!RepeatClickUtils.canRepeatClick("recommend_game_exit_dialog_item_click")) {
            MLog.info(TAG, "click too fast.")
            return
        }
        // Stops the squeeze loop and the press-scale effect before the game switch starts.
        cancelAnimations()
        val isGameRuntimeOk: Boolean = gameService.isGameValid(info)
        callback.onGameInfo(
                info,
                isGameRuntimeOk,
                "2"
        )
        if (!isGameRuntimeOk) {
            // 游戏不可用，先下载
            MLog.info(
                    TAG,
                    "game is not valid,gid: ${info.gid}"
            )
            // Drops any earlier binding first, so the row follows only the download info of this
            // game.
            kvoBinder.clearKvoConnection(GameDownloadInfo::class.java.simpleName)

            gameService.deleteDownloadAndRest(info)
            // After this binding, each state change of info.downloadInfo reaches
            // onUpdateDownloadState.
            kvoBinder.singleBindSourceTo(
                    GameDownloadInfo::class.java.simpleName,
                    info.downloadInfo as KvoSource
            )
            gameService.downloadGame(
                    info,
                    GameDownloadInfo.DownloadType.no_pause,
                    150
            )

            // 开始进度
            stopped = false
            // The ticker runs until stopProgress, which is called on download_finish or on unbind.
            handler.post(progressRunnable)

        } else {
            // 退出当前游戏
            MLog.info(
                    TAG,
                    "game is valid,gid: ${info.gid}"
            )
            gameCenterService.leaveCurrentGame(object : ILeaveGameCallback {
                override fun onGameLeaved(leftGame: GameInfo, context: GamePlayContext) {
                    // The report, the join flow and the view changes are moved to the main thread
                    // because the leave callback's thread is not fixed here.
                    YYTaskExecutor.postToMainThread(Runnable {

                        RecommendGameReport.reportOpenGame(
                                "2",
                                info.gid
                        )

                        // 进入游戏
                        val joinFrom = GameContextDef.JoinFrom.FROM_GAME
                        joinFrom.setGameFrom(GameContextDef.GameFrom.GAME_INNER_JONI)
                        gameCenterService.startJoinGameFlow(info, joinFrom)

                        // 隐藏进度
                        hideDownloadViews()
                    })
                }
            })
        }
    }

    private fun hideDownloadViews() {
        val progressBar: ProgressBar = itemView
                .findViewById(R.id.a)
        if (progressBar.visibility == View.VISIBLE) {
            progressBar.visibility = View.GONE
        }

        val coverView: RoundImageView = itemView
                .findViewById(R.id.strictfpgame)
        coverView.visibility = View.GONE
    }

    /**
     * 进度增加
     */
    private fun increaseProgress() {
        // The ticker already checks the flag, but this check also stops a tick that races with
        // stopProgress.
        if (stopped) {
            return
        }

        // Percent follows atan(tickCount / 3.5) * 2 / π, truncated to two decimals (rounding mode
        // 1 is ROUND_DOWN) and scaled by 100. For tick 1: atan(0.2857) ≈ 0.278, which gives ≈
        // 0.177, then 0.17, then about 17. For tick 7: atan(2) ≈ 1.107, which gives ≈ 0.705, then
        // about 70. The bar approaches 100 but never reaches it, so the 100 comes only from
        // download_finish.
        val progress = (tickCount / 3.5)
        var percent = atan(progress) / Math.PI * 2
        percent = BigDecimal(percent).setScale(2, 1).toDouble() * 100

        val progressBar: ProgressBar = itemView
                .findViewById(R.id.a)
        progressBar.progress = percent.toInt()
    }

    /**
     * 终止进度
     */
    private fun stopProgress() {
        stopped = true
        tickCount = 1
        // Clears every pending post on this holder's own handler, which here is only
        // progressRunnable.
        handler.removeCallbacksAndMessages(null)
    }

    override fun unbind() {
        super.unbind()
        stopProgress()
        // Clears all KVO connections so a recycled row no longer gets download events for its old
        // game.
        kvoBinder.clearAllKvoConnections()
    }

    companion object {

        private const val TAG = "RecommendGameViewHolder"

        fun createBinder(callback: RecommendGamePlayListener): ItemViewBinder<RecomGameItem, RecommendGameViewHolder> {
            return object : BaseItemBinder<RecomGameItem, RecommendGameViewHolder>() {
                override fun onCreateViewHolder(
                        inflater: LayoutInflater,
                        parent: ViewGroup
                ): RecommendGameViewHolder {
                    val root: View =
                            inflater.inflate(R.layout.synchronizedgame, parent, false)
                    return RecommendGameViewHolder(root, callback)
                }

                override fun onBindViewHolder(
                        holder: RecommendGameViewHolder,
                        item: RecomGameItem
                ) {
                    super.onBindViewHolder(holder, item)
                    val gid = item.gameInfo.gid
                    // Every bind saves the game record with only the gid, while a click saves it
                    // with true as the second argument.
                    SaveGameRecordUseCase.save(gid)
                }
            }
        }
    }
}
