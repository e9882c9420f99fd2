/*
 * Receives ad events for one ShowAdTask and reports back to the game. Every event sets the task
 * runnable's arg to false, so an ArgCheckTask reading it no longer calls onShowAdTimeout, and
 * hides the ad loading indicator. Error, rewarded-video close and interstitial dismiss also send
 * showAdCallback to the game through the Cocos proxy, with result 0 and the error text on failure
 * or result 1 and "success" otherwise; load success and impression only clear that state.
 */
package com.yy.game.module.jscallappmodule;

import com.yy.appbase.service.cocosproxy.CocosProxyType;
import com.yy.base.logger.MLog;
import com.yy.socialplatformbase.callback.IAdCallback;
import com.yy.socialplatformbase.data.AdEntity;

class ShowAdCallback extends IAdCallback {
    /**
     * Logs under the controller's tag rather than this class's name.
     */
    private static final String MODULE = "GameCallAppController";

    ShowAdCallback(ShowAdTask showAdTask) {
        super();
        task = showAdTask;
    }

    final ShowAdTask task;

    @Override
    public void onAdLoadSuccess(AdEntity adEntity) {
        MLog.info(MODULE, "showAd onAdLoadSuccess");
        // Load success does not answer the game; the answer comes later on close, dismiss or
        // error.
        task.runnable.setArg(false);
        task.controller.hideAdLoading();
    }

    @Override
    public void onError(int code, String msg){
        // msg joins code and message with no separator, so code 3 with "no fill" gives "3no fill".
        String resMapStr = task.controller.generCocosCbParamObj("gid", task.gid, "localAdId", task.localAdId, "result", 0, "msg", (code +msg));
        MLog.info(MODULE, "showAd onError res: %s", resMapStr);
        task.controller.getCocosProxyService().callGameFunction(task.callbackId, task.gameId, CocosProxyType.showAdCallback, resMapStr);
        task.runnable.setArg(false);
        task.controller.hideAdLoading();
    }

    @Override
    public void onLoggingImpression() {
        super.onLoggingImpression();
        MLog.info(MODULE, "showAd onLoggingImpression");
        task.runnable.setArg(false);
        task.controller.hideAdLoading();
    }

    @Override
    public void onRewardedVideoClosed() {
        super.onRewardedVideoClosed();
        String resMapStr = task.controller.generCocosCbParamObj("gid",task.gid, "localAdId", task.localAdId, "result", 1, "msg", "success");
        MLog.info(MODULE, "showAd onRewardedVideoClosed res: %s", resMapStr);
        task.controller.getCocosProxyService().callGameFunction(task.callbackId, task.gameId, CocosProxyType.showAdCallback, resMapStr);
        task.runnable.setArg(false);
        task.controller.hideAdLoading();
    }

    @Override
    public void onInterstitialDismissed() {
        super.onInterstitialDismissed();
        String resMapStr = task.controller.generCocosCbParamObj("gid",task.gid, "localAdId", task.localAdId, "result", 1, "msg", "success");
        MLog.info(MODULE, "showAd onInterstitialDismissed res: %s", resMapStr);
        task.controller.getCocosProxyService().callGameFunction(task.callbackId, task.gameId, CocosProxyType.showAdCallback, resMapStr);
        task.runnable.setArg(false);
        task.controller.hideAdLoading();
    }
}
