/*
 * Drives the PK match interaction for players who join from home and whose server AB value for
 * hago_pkgame_match_test is "2". INIT asks the server AB service for that key, and the synchronous
 * HIT query answers whether a context qualifies. HI_CLICK sets pending flags, and RETURN_IM turns
 * them into a PkMatchInteractionResponse for the message's callback, clearing them as it goes. The
 * flags live on the instance across messages, so HI_CLICK must come before RETURN_IM for the
 * response to carry any action. The creator enables this in the Hago app for logged-in users, with
 * no AB group target.
 */
package com.yy.game.growth

import android.os.Message
import com.yy.appbase.abtest.ABConfig
import com.yy.appbase.abtest.serverab.IServerABService
import com.yy.appbase.abtest.serverab.ServerAB
import com.yy.appbase.growth.AbsExperiment
import com.yy.appbase.growth.AbsExperimentCreator
import com.yy.appbase.growth.GrowthMsgDef
import com.yy.appbase.growth.IExperimentCallBack
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.framework.core.Notification
import com.yy.game.bean.PkInteractionData
import com.yy.hiyo.annotations.GrowthExperimentCreator
import com.yy.hiyo.game.base.PkMatchInteractionResponse
import com.yy.hiyo.game.service.bean.GameContextDef
import com.yy.hiyo.game.service.bean.GamePlayContext

/**
 * PKGame联动匹配实验-测试组
 */
class PkGameInteractionExperiment : AbsExperiment {
    constructor() : super() {
        tag = "PkGameInteractionExperiment"
    }

    /**
     * Both flags are set in handleHiClick and consumed once each in handleReturnIm.
     */
    private var shouldSayHello = false
    private var shouldRespond = false

    override fun onNotify(notification: Notification) {
    }

    override fun onMessage(msg: Message) {
        when (msg.what) {
            GrowthMsgDef.PK_MATCH_INTERACTION_INIT -> {
                handleInit(msg)
            }
            GrowthMsgDef.PK_MATCH_INTERACTION_HI_CLICK -> {
                handleHiClick(msg)
            }
            GrowthMsgDef.PK_MATCH_INTERACTION_RETURN_IM -> {
                handleReturnIm(msg)
            }
        }
    }

    /**
     * Only HIT is answered synchronously; every other id yields null.
     */
    override fun onMessageSync(msg: Message): Any? {
        when (msg.what) {
            GrowthMsgDef.PK_MATCH_INTERACTION_HIT -> {
                return handleHit(msg)
            }

        }
        return null
    }

    /**
     * True only for a non-null context whose pkMatchContext came from FROM_HOME and whose server
     * AB value for the key matches "2". Every other case logs a warning and returns false.
     */
    private fun hitPkMatchTest(gamePlayContext: GamePlayContext?): Boolean {
        return gamePlayContext?.run {
            val pkMatchContext = this.pkMatchContext
            if (pkMatchContext != null && pkMatchContext.from == GameContextDef.JoinFrom.FROM_HOME) {
                ServerAB.match("hago_pkgame_match_test", "2")
            } else {
                MLog.warn(TAG, "check hit PkMatchTest fail, pkContext from: ".plus(pkMatchContext?.from))
                false
            }
        } ?: run {
            MLog.warn(TAG, "check hit PkMatchTest fail, gamePlayContext is null")
            false
        }
    }

    private fun handleInit(message: Message) {
        ((message.obj as? GamePlayContext)?.apply {
            val pkMatchContext = this.pkMatchContext
            if (pkMatchContext != null && pkMatchContext.from == GameContextDef.JoinFrom.FROM_HOME) {
                // The returned value is discarded; only the request for the key is made here.
                ServiceManagerProxy.getService(IServerABService::class.java)?.run {
                    getServerAB("hago_pkgame_match_test", null)
                }
            } else {
                MLog.warn(TAG, "handleInit fail, context from: ".plus(pkMatchContext?.from))
            }
        } ?: run {
            MLog.warn(TAG, "handleInit fail, gamePlayContext is null")
        })
    }

    private fun handleHit(message: Message): Boolean {
        return hitPkMatchTest(message.obj as? GamePlayContext)
    }

    private fun handleHiClick(message: Message) {
        (message.obj as? PkInteractionData).run {
            if (hitPkMatchTest(this?.playContext())) {
                // A skipped interaction only sets the respond flag. A non-skipped one sets the
                // say-hello flag, and also the respond flag when isMock is true.
                if (this != null && this.isSkipped) {
                    shouldRespond = true
                } else if (this != null && !this.isSkipped) {
                    if (isMock) {
                        shouldRespond = true
                    }
                    shouldSayHello = true
                }
            }
        }
    }

    private fun handleReturnIm(message: Message) {
        // Only the AB value is checked here, not the join source.
        if (ServerAB.match("hago_pkgame_match_test", "2")) {
            MLog.debug(
                TAG,
                "handleReturnIm toSayHello: $shouldSayHello, toRespond: $shouldRespond"
            )
            val response = PkMatchInteractionResponse()
            if (shouldSayHello) {
                shouldSayHello = false
                response.setAction(1)
            }
            if (shouldRespond) {
                shouldRespond = false
                response.setPanelOpenType(3)
            }
            (message.obj as? IExperimentCallBack)?.apply {
                onNotify(response)
            }
        } else {
            MLog.infoIfDebug(
                TAG,
                "handleReturnIm fail, not match PK_GAME_MATCH_TEST"
            )
        }
    }

    companion object {
        private const val TAG = "PkGameInteractionExperiment"
    }

    @GrowthExperimentCreator(
        msgIds = ["com.yy.appbase.growth.GrowthMsgDef.PK_MATCH_INTERACTION_INIT",
            "com.yy.appbase.growth.GrowthMsgDef.PK_MATCH_INTERACTION_HIT",
            "com.yy.appbase.growth.GrowthMsgDef.PK_MATCH_INTERACTION_HI_CLICK",
            "com.yy.appbase.growth.GrowthMsgDef.PK_MATCH_INTERACTION_RETURN_IM"],
        notificationIds = []
    )
    class PkGameResultExperimentCreator : AbsExperimentCreator() {
        override fun createExperiment(): AbsExperiment {
            return PkGameInteractionExperiment()
        }

        override fun precondition(): Boolean {
            return isLogin()
        }

        override fun targetABGroup(): Pair<ABConfig<*>, Array<String>>? {
            // No AB group gates creation; gating happens per message through the server AB check.
            return null
        }

        override fun isAppSupport(): Boolean {
            return RuntimeContext.sIsHagoApp
        }
    }
}
