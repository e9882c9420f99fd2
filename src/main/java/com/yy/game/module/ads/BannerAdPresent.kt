/*
 * Lets a running game show and hide a banner ad through the two call-app handlers returned by
 * getSupportHandler. To show, it moves one shared container view to the bottom of the game
 * container, reads adUnitId from the request JSON, asks IAdService to load the ad into that
 * container, and answers the game with a JSON string whose errCode is 0 on success or -1 with an
 * errMsg on failure. To hide, it only sets the container to GONE and sends nothing back. onInit
 * must run first because it creates the container both handlers use.
 */
package com.yy.game.module.ads

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.Toast

import com.scwang.smartrefresh.layout.util.DensityUtil
import com.yy.appbase.service.ServiceManagerProxy
import com.yy.appbase.service.cocosproxy.CocosProxyType
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.memoryrecycle.views.YYRelativeLayout
import com.yy.base.utils.StringUtils
import com.yy.base.utils.ToastUtils
import com.yy.base.utils.json.JsonParser
import com.yy.game.base.BaseGamePresenter
import com.yy.game.base.GameMvpContext
import com.yy.hiyo.game.base.module.jscallappmodule.IComGameCallAppCallBack
import com.yy.hiyo.game.base.module.jscallappmodule.IGameCallAppHandler
import com.yy.hiyo.mvp.base.IMvpContext
import com.yy.hiyo.wallet.base.IAdService
import com.yy.socialplatformbase.callback.IAdCallback
import com.yy.socialplatformbase.data.AdEntity

import org.json.JSONObject

class BannerAdPresent :BaseGamePresenter(){

    private val TAG = "GameBannerAdPresent"
    /**
     * Created once in setup and reused by every show, so repeated shows move the same view instead
     * of adding new ones; any access before setup throws because the field is lateinit.
     */
    private lateinit var mBannerContainer: YYRelativeLayout
    override fun onInit(context: IMvpContext?) {
        // The cast throws if the context is not a GameMvpContext.
        setup(context as GameMvpContext)
    }

    fun setup(mvpContext: GameMvpContext) {
        super.onInit(mvpContext)
        mBannerContainer = YYRelativeLayout(getMvpContext().context)
    }

    inner class ShowBannerAdHandler : IGameCallAppHandler {
        override fun getEvent(): CocosProxyType? {
            return CocosProxyType.showBannerAd
        }

        override fun getType(): String {
            return "hg.showBannerAd"
        }

        override fun getEventCallback(): CocosProxyType? {
            return CocosProxyType.showBannerAdCallback
        }

        override fun getTypeCallback(): String? {
            return "hg.showBannerAd.callback"
        }


        /**
         * A request that is not a String is ignored, and the game gets no reply.
         */
        override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
            if (reqJson is String) {
                showBanner(reqJson, callback)
            }
        }
    }

    inner class HideBannerAdHandler : IGameCallAppHandler {
        override fun getEvent(): CocosProxyType? {
            return CocosProxyType.hideBannerAd
        }

        override fun getType(): String {
            return "hg.hideBannerAd"
        }

        override fun getEventCallback(): CocosProxyType? {
            // There is no reply event or type because callApp below never uses its callback.
            return null
        }

        override fun getTypeCallback(): String? {
            return null
        }

        override fun <E : Any?> callApp(reqJson: E, callback: IComGameCallAppCallBack) {
            // Only the container's visibility changes; its children stay in place, and the next
            // show makes it visible again.
            mBannerContainer.visibility = View.GONE
        }
    }

    override fun getSupportHandler(): Array<IGameCallAppHandler> {
        return arrayOf(ShowBannerAdHandler(),
                HideBannerAdHandler())
    }


    // Moves the banner container to the bottom of the game view, detaching it from any previous parent.
    private fun attachBannerContainer() {
        // The container spans the full width, is 50 dp tall and is pinned to the bottom centre of
        // its parent.
        val params = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                DensityUtil.dp2px(50f))
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        params.addRule(RelativeLayout.CENTER_HORIZONTAL)
        mBannerContainer.gravity = Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL
        (mBannerContainer.parent as? ViewGroup)?.removeView(mBannerContainer)
        // The view is first removed from any current parent because Android will not add a view
        // that already has one; if getGameContainer returns null, the container stays detached.
        getGameContainer()?.addView(mBannerContainer, params)

    }

    private fun showBanner(params: String?, callback: IComGameCallAppCallBack?) {
        MLog.info(TAG, "show banner ad params:%s", params)
        // Attaching happens before the params are checked, so even a rejected request leaves the
        // container placed in the game view.
        attachBannerContainer()
        if (params == null) {
            val jsonObject = JsonParser.obtainJSONObject()
            jsonObject.put("errCode", -1)
            jsonObject.put("errMsg", "params is null")
            callback?.callGame(jsonObject.toString())
            return
        }
        val jsonObject = JsonParser.obtainJSONObject(params)
        // A missing or non-numeric adUnitId reads as -1 and is rejected below; any other value,
        // including 0, is passed to the ad service.
        val adId = jsonObject.optInt("adUnitId", -1)
        if (adId != -1) {
            var adID = adId
            // This makes the container visible again in case an earlier hide set it to GONE.
            mBannerContainer?.visibility = View.VISIBLE
            // If IAdService is unavailable, no load starts and the game gets no reply.
            ServiceManagerProxy.getService(IAdService::class.java)?.loadAd(adID,
                    mBannerContainer,
                    object : IAdCallback() {
                        override fun onAdLoadSuccess(adEntity: AdEntity) {
                            MLog.info(TAG,"load add success,ad:%s ，adid:%s",adEntity,adID)
                            val jsonObject = JsonParser.obtainJSONObject()
                            jsonObject.put("errCode", 0)
                            jsonObject.put("errMsg", "")
                            callback?.callGame(jsonObject.toString())
                        }

                        override fun onError(code: Int, error: String) {
                            // The message combines the error code, the error text and the ad id;
                            // it goes back to the game and, in debuggable builds only, is also
                            // shown as a toast.
                            val s = StringUtils.formatWitUSLocal(
                                "load banner ad fail,code:%d,error:%s,adid:%s, tag",
                                code,
                                error,
                                adID)
                            val json = JSONObject()
                            json.put("errCode", -1)
                            json.put("errMsg", s)
                            callback?.callGame(json.toString())
                            if (RuntimeContext.sIsDebuggable) {
                                ToastUtils.showToast(getMvpContext().context, s, Toast.LENGTH_SHORT)
                            }
                        }

                    })
        } else {
            val jsonObject = JsonParser.obtainJSONObject()
            jsonObject.put("errCode", -1)
            jsonObject.put("errMsg", "ad id is empty!")
            callback?.callGame(jsonObject.toString())
        }
    }
}
