/*
 * Shows a float view for the first game item in the data. The view slides in from the container's
 * end edge, stays for a few seconds, then slides back out and is released. show validates its
 * input, builds the view at once and records the game, but it adds and animates the view only in a
 * main-thread task 500 ms later, and that task schedules hideTask 5000 ms after that. hideTask's
 * animator hands the release to FloatViewHideListener, and release() cancels a pending hideTask
 * and tears the view down early.
 */
package com.yy.game.gamerecom.ui.v2

import android.animation.ObjectAnimator
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.LanguageUtils
import com.yy.base.utils.ResolutionUtils
import com.yy.base.utils.ResourceUtils
import com.yy.game.gamerecom.RecommendGamePlayListener

class FloatViewComponent: IFloatViewComponent {

    private val texts = listOf<String>(
            ResourceUtils.getString(com.yy.game.R.string.ca),
            ResourceUtils.getString(com.yy.game.R.string.cb),
            ResourceUtils.getString(com.yy.game.R.string.cc),
    )

    /**
     * Picked once per instance, so every show on the same component uses the same text. The range
     * 0..2 matches the three entries.
     */
    private val randomText = texts[(0..2).random()]

    internal var floatView: RecommendGameFloatView? = null

    override fun show(
        container: RelativeLayout?,
        datas: List<com.yy.game.gamerecom.dogame.RecomGameBase>,
        callback: RecommendGamePlayListener?
    ) {
        if (container == null) {
            MLog.error("FloatViewComponent", "container can not be null.")
            return
        }
        // An existing view is only logged. Execution continues, and the field is overwritten by
        // the new view.
        if (floatView != null) {
            MLog.error("FloatViewComponent", "had been created.")
        }
        if (datas.isEmpty()) {
            MLog.error("FloatViewComponent", "data can not be null or empty.")
            return
        }

        // Logs and returns if no element is a RecomGameItem, since firstOrNull then returns null.
        val game: com.yy.game.gamerecom.dogame.RecomGameItem =
                datas.firstOrNull { it is com.yy.game.gamerecom.dogame.RecomGameItem } as? com.yy.game.gamerecom.dogame.RecomGameItem
                        ?: run {
                            MLog.error("FloatViewComponent", "no game item in data.")
                            return
                        }
        val context = container.context
        floatView = RecommendGameFloatView(context, game, randomText,callback)
        YYTaskExecutor.postToMainThread({
            MLog.info("FloatViewComponent", "start animation.")
            val params = RelativeLayout.LayoutParams(ResolutionUtils.dip2Px(155f), RelativeLayout.LayoutParams.WRAP_CONTENT)
            params.addRule(RelativeLayout.ALIGN_PARENT_END)
            params.addRule(RelativeLayout.CENTER_VERTICAL)
            container.addView(floatView, params)
            floatView?.loadSvgaAnimations()
            //开始动画
            val x = ResolutionUtils.dip2Px(155f).toFloat()
            // The start offset is +155 dp in left-to-right layouts and -155 dp otherwise, so the
            // view enters from the side it is aligned to.
            val translateX = if (LanguageUtils.isLtr()) x else -x
            val translateXAnimation = TranslateAnimation(translateX, 0.0f, 0.0f, 0.0f)
            translateXAnimation.duration = 300
            translateXAnimation.fillAfter = true
            floatView?.startAnimation(translateXAnimation)
            //隐藏
            YYTaskExecutor.postToMainThread(hideTask, 5000)
        }, 500)

        // Runs right away, before the delayed task adds the view.
        com.yy.game.gamerecom.domain.SaveGameRecordUseCase.save(game.gameInfo.gid)
    }

    override fun release() {
        YYTaskExecutor.removeRunnableFromMainThread(hideTask)
        floatView?.clearAnimation()
        floatView?.release()
    }

    /**
     * Held as one Runnable instance so that release can remove the same object it was posted with.
     */
    private val hideTask = Runnable {
        //缩回
        val x = ResolutionUtils.dip2Px(155f).toFloat()
        val translateXTo = if (LanguageUtils.isLtr()) x else -x
        // Slides back out by the same 155 dp in the layout direction; FloatViewHideListener releases
        // floatView once this ends.
        val ta = ObjectAnimator.ofFloat(floatView, "translationX", 0f, translateXTo)
        ta.duration = 300
        ta.addListener(FloatViewHideListener(this))
        ta.start()
    }


}
