// Stand-in for the host app's game-proxy definitions (com.yy.appbase.service.cocosproxy): the
// events the game and the app call each other with, each with its event number.
package com.yy.appbase.service.cocosproxy;

public enum CocosProxyType {
    onNetWorkStrengthChange(1),
    vibrator(2),
    showAd(3),
    showAdCallback(4),
    jumpToGame(5),
    getAppInfo(6),
    getAppInfoCallback(7),
    copyToClipboard(8),
    getOpenScene(9),
    getOpenSceneCallBack(10),
    getWeb2GameParamJson(11),
    getWeb2GameCallBack(12),
    addFriend(13),
    addFriendCallBack(14),
    unzipFile(15),
    unzipFileCallback(16),
    isRecordSupport(17),
    isRecordCallBack(18),
    recharge(19),
    rechargeCallback(20),
    getExtraUserInfo(21),
    getExtraUserInfoCallback(22),
    getJumpGameExtend(23),
    getJumpGameExtendCallback(24),
    getOuterLinkInfo(25),
    getOuterLinkInfoCallback(26),
    reportMetricsReturnCodeWithUri(27),
    openWebView(28),
    getRelationShip(29),
    getRelationShipCallBack(30),
    inviteGame(31),
    getLocation(32),
    getLocationCallback(33),
    getABTest(34),
    getABTestCallback(35),
    reportABTest(36),
    singleGameRelive(37),
    cancelDownloadRecord(200),
    cancelRecord(201),
    checkCreateShortCut(202),
    checkCreateShortCutCallback(203),
    commonShare(204),
    commonShareCallback(205),
    createShortCut(206),
    downloadRecord(207),
    gameAction(208),
    gameScreenShotReport(209),
    gameScreenShotReportCallback(210),
    getFriendList(211),
    getFriendListCallBack(212),
    getGameEmojis(213),
    getGameEmojisCallback(214),
    getGameSubscribeStatus(215),
    getGameSubscribeStatusCallback(216),
    groupInterface(217),
    hiidoReport(218),
    jumpUri(219),
    nativeShare(220),
    nativeShareCallback(221),
    onGameActionCallback(222),
    onGroupInterfaceCallback(223),
    onRecordAudioPermission(224),
    pausePlayRecord(225),
    playRecord(226),
    requestLocationPermission(227),
    requestLocationPermissionCallback(228),
    requestRecordAudioPermission(229),
    resumePlayRecord(230),
    sendImMsg(231),
    sendMsg(232),
    sendMsgCallback(233),
    startRecord(234),
    startRecordCallBack(235),
    stopPlayRecord(236),
    stopRecord(237),
    subscribeOfficialMsg(238),
    subscribeOfficialMsgCallback(239),
    unSubscribeOfficialMsg(240),
    unSubscribeOfficialMsgCallback(241),
    uploadRecord(242),
    showBannerAd(243),
    showBannerAdCallback(244),
    hideBannerAd(245),
    postGameResult(246);

    private final int event;

    CocosProxyType(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }

    public String getType() {
        return name();
    }
}
