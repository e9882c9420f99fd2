// Stand-in for the host app's Cocos proxy: the native events between game and app; each event's
// number is its position in this list.
package com.yy.appbase.service.cocosproxy;

public enum CocosProxyType {
    showAd, showAdCallback, jumpToGame,
    getAppInfo, getAppInfoCallback, copyToClipboard, getOpenScene, getOpenSceneCallBack,
    getWeb2GameParamJson, getWeb2GameCallBack, addFriend, addFriendCallBack, unzipFile, unzipFileCallback,
    isRecordSupport, isRecordCallBack, recharge, rechargeCallback, getExtraUserInfo, getExtraUserInfoCallback,
    getJumpGameExtend, getJumpGameExtendCallback, getOuterLinkInfo, getOuterLinkInfoCallback,
    reportMetricsReturnCodeWithUri, openWebView, getRelationShip, getRelationShipCallBack, inviteGame,
    getLocation, getLocationCallback, getABTest, getABTestCallback, reportABTest, singleGameRelive;

    private final int event;

    CocosProxyType() {
        this.event = ordinal();
    }

    public int getEvent() {
        return event;
    }

    public String getType() {
        return name();
    }
}
