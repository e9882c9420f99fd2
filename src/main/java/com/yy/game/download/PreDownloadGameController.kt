/*
 * Drives silent game pre-downloads. On the startup-finished notification, when the PRELOAD_GAME
 * test value equals NAB.B, it either asks the server for a preload list over RPC (switch on) or
 * empties the pre-download directory (switch off). Responses move onto YYTaskExecutor, where they
 * are reported, parsed into GameInfo objects and filtered, and each kept game goes to IGameService
 * for a silent download. PreDownloadReporter records the fetch result and each started or skipped
 * game. A clear-cache notification also empties the pre-download directory.
 */
package com.yy.game.download

import com.yy.appbase.abtest.newab.NAB
import com.yy.appbase.abtest.newab.NewABDefine
import com.yy.appbase.core.DefaultController
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.FP
import com.yy.base.utils.YYFileUtils
import com.yy.framework.core.Environment
import com.yy.framework.core.Notification
import com.yy.framework.core.NotificationDef
import com.yy.hiyo.game.base.bean.GameDownloadInfo
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.bean.GameInfoSource
import com.yy.hiyo.game.base.gamemode.GameModeInfo
import com.yy.hiyo.game.base.gamemode.GameRule
import com.yy.hiyo.game.base.gamemode.MultiModeInfo
import com.yy.hiyo.game.service.IGameService
import com.yy.hiyo.proto.ProtoManager
import com.yy.hiyo.proto.callback.IProtoCallback

import net.ihago.rec.srv.home.GameItemStatic
import net.ihago.rec.srv.home.GetPreLoadGameReq
import net.ihago.rec.srv.home.GetPreLoadGameRes

class PreDownloadGameController(environment: Environment) : DefaultController(environment) {

    /**
     * Only two notification ids are handled here; any other id, or a null notification, does
     * nothing beyond what the base class does with it.
     */
    override fun notify(notification: Notification?) {
        super.notify(notification)
        when {
            notification?.id == NotificationDef.N_STARTUP_FINISHED_AFTER_10_SECONDS -> {
                MLog.info("PreDownloadGameController", "ABTest value: ${NewABDefine.PRELOAD_GAME.test}")
                MLog.info("PreDownloadGameController", "pre download switch:${isPreloadSwitchOn()}")
                // Both the preload request and the cache clearing are gated by the test value, so
                // a user outside group B gets neither, and cached pre-downloads stay on disk until
                // a clear-cache notification arrives.
                if (NAB.B == NewABDefine.PRELOAD_GAME.test) {
                    if (isPreloadSwitchOn()) {
                        requestPreloadList()
                    } else {
                        clearPreloadCache()
                    }
                }
            }
            notification?.id == NotificationDef.CLEAR_CACHE_DATA -> {
                clearPreloadCache()
            }
        }
    }

    private fun clearPreloadCache() {
        // Deletion is posted to YYTaskExecutor rather than done inline, and targets the directory
        // returned by GameDownloadUtils.preDownloadDir().
        YYTaskExecutor.execute(Runnable {
            MLog.info("PreDownloadGameController", "clear pre download cache data.")
            YYFileUtils.removeDirFiles(GameDownloadUtils.preDownloadDir())
        })
    }

    private fun requestPreloadList() {
        val req = GetPreLoadGameReq.Builder().build()
        // The request carries no fields; the callback forwards any response, successful or not, to
        // handleResponse, which checks the code.
        ProtoManager.getInstance().sendRpc(req, object : IProtoCallback<GetPreLoadGameRes>() {
            override fun onResponse(message: GetPreLoadGameRes, code: Long, msg: String?) {
                handleResponse(message, code, msg)
            }

            // Both failure hooks only log and return false, and nothing here repeats the fetch, so
            // a timed-out or failed request means no pre-download until the next startup
            // notification.
            override fun retryWhenTimeout(canRetry: Boolean): Boolean {
                MLog.error("PreDownloadGameController", "getPreloadGameList() -> timeout")
                return false
            }

            override fun retryWhenError(canRetry: Boolean, errorReason: String?, errorCode: Int): Boolean {
                MLog.error("PreDownloadGameController", "getPreloadGameList() -> error,reason:" + errorReason +
                        ", code:" + errorCode)
                return false
            }
        })
    }

    private fun handleResponse(message: GetPreLoadGameRes, code: Long, msg: String?) {
        // Reporting, parsing and download dispatch run on YYTaskExecutor rather than in the RPC
        // callback; the raw code is reported before it is checked, so failed fetches are counted
        // too.
        YYTaskExecutor.execute(Runnable {
            PreDownloadReporter.reportFetchPreloadConfig(code)
            MLog.debug("PreDownloadGameController", "getPreloadGameList response,code:$code")
            handlePreloadList(message, code, msg)
        })
    }

    private fun handlePreloadList(res: GetPreLoadGameRes, code: Long, msg: String?) {
        // A non-success code only logs the error; the list is not read in that case.
        if (ProtoManager.isSuccessCode(code)) {
            val preloadList = res.GStatics
            MLog.debug("PreDownloadGameController", "preloadList: $preloadList")
            val gameInfoList = ArrayList<GameInfo>()
            // A null or empty GStatics list leaves gameInfoList empty, so no download or per-game
            // report happens.
            if (preloadList != null && preloadList.isNotEmpty()) {
                for (gis in preloadList) {
                    val info = parseGameInfo(gis)
                    if (info != null) {
                        gameInfoList.add(info)
                    }
                }
            }
            MLog.debug("PreDownloadGameController", "preload gameInfo List:$gameInfoList")
            if (gameInfoList.isNotEmpty()) {
                gameInfoList.forEach {
                    // Example: a game with isFirstPublish false and no local package is skipped
                    // and reported as not started with is_first_publish 0 and game_pkg_exist 0; if
                    // either flag is true it is downloaded silently and reported as started.
                    val isPkgExist = getServiceManager().getService(IGameService::class.java).isExistGamePackage(it.gid)
                    // only first-published games or games whose package already exists are downloaded
                    val needDown = (it.isFirstPublish || isPkgExist)
                    MLog.debug("PreDownloadGameController", "pre download game:${it.gid}, ver:" +
                            "${it.modulerVer}," + " isFirstPublish:${it.isFirstPublish}, isExistGamePkg: $isPkgExist")
                    if(needDown){
                        getServiceManager().getService(IGameService::class.java)
                            .downloadGame(it, GameDownloadInfo.DownloadType.silent, 10)
                        PreDownloadReporter.reportPreloadStarted(it.gid,it.modulerVer)
                    } else {
                        PreDownloadReporter.reportListNotStarted(it.gid, it.modulerVer, it.isFirstPublish,isPkgExist)
                    }
                }
            }
        } else {
            MLog.error("PreDownloadGameController", "getPreloadGameList response failed.code:$code, msg:$msg")
        }
    }

    /**
     * Copies one server GameItemStatic into a GameInfo with source HOME: multi-mode settings and
     * rules are converted into their own lists first, then passed to the builder with the
     * remaining fields, read from the item or its Pkg sub-message.
     */
    private fun parseGameInfo(gis: GameItemStatic): GameInfo? {
        val pkg = gis.Pkg
        val ms = gis.MultiMode
        val multiModeInfo = MultiModeInfo()
        multiModeInfo.bgColor = ms.BgColor
        multiModeInfo.imBgUrl = ms.ImBgURL
        multiModeInfo.matchBgUrl = ms.MatchBgURL
        // With no MultiModes, modeList is left unassigned, while the colour and background URLs
        // are still copied.
        if (!FP.empty(ms.MultiModes)) {
            val multiModes = ArrayList<GameModeInfo>()
            ms.MultiModes.forEach { conf ->
                val socketInfo = GameModeInfo()
                socketInfo.id = conf.Template
                socketInfo.playerCount = conf.PlayerCount
                socketInfo.name = conf.Name
                socketInfo.desc = conf.Desc
                socketInfo.cardImgUrl = conf.CardImgURL
                socketInfo.guideType = conf.GuideType
                socketInfo.tagUrl = conf.TagURL
                socketInfo.status = conf.Status
                socketInfo.backgroundUrl = conf.BgURL
                socketInfo.iconUrl = conf.Icon
                multiModes.add(socketInfo)
            }
            multiModeInfo.modeList = multiModes
        }
        val rules = gis.Rules
        val gameRuleList = ArrayList<GameRule>()
        // Each rule entry is dereferenced with !!, so entries are expected to be non-null; an
        // empty Rules list yields an empty gameRuleList.
        if (!FP.empty(rules)) {
            rules.forEach {
                val rule = GameRule()
                rule.bgUrl = it!!.BgURL
                rule.content = it.Content
                rule.title = it.title
                gameRuleList.add(rule)
            }
        }
        // Horizontal true maps to screen direction 2, otherwise 1; package URL, MD5, version, dev
        // type, languages, gray flag and YunGamePkgName come from pkg.
        val info = GameInfo.newBuilder(GameInfoSource.HOME)
            .gid(gis.GID)
            .gname(gis.Name)
            .desc(gis.BDesc)
            .keyNoteDesc(gis.KeyNoteDesc)
            .iconUrl(gis.SURL)
            .imIconUrl(gis.RURL)
            .screenDire(if (gis.Horizontal) 2 else 1)
            .rootTemplate(gis.RoomTemplate.toInt())
            .modulerUrl(pkg.PkgURL)
            .modulerMd5(pkg.MD5)
            .modulerVer(pkg.Ver)
            .gameMode(FP.orInt(gis.Mode))
            .subGameMode(FP.orInt(gis.SubMode))
            .gameType(pkg.DevType.toInt())
            .playerCount(FP.orInt(gis.PCount))
            .defLang(pkg.DefLang)
            .langList(pkg.LangList)
            .voiceType(FP.orInt(gis.VType))
            .quickNews(gis.Barrage)
            .minSupportAppVersion(FP.orInt(gis.MinAppVer))
            .multiModeInfo(multiModeInfo)
            .teamTmpDynamicUrl(gis.TTmpDyURL)
            .teamTnpStaticUrl(gis.TTmpStURL)
            .minPlayerCount(gis.MinPCount.toInt())
            .gamePrepareBgUrl(gis.TPreURL)
            .goldDayStartTime(gis.GoldDST)
            .goldDayEndTime(gis.GoldDET)
            .gameRuleBgUrl(gis.RuleBgURL)
            .gameRuleList(gameRuleList)
            .gameBcolor(gis.BColor)
            .socketType(FP.orInt(gis.ConType))
            .moduleGray(pkg.GrayEnAble)
            .isAr(gis.IsAr)
            .tagMaps(gis.tagMaps)
            .gamePkgName(pkg.YunGamePkgName)
            .isFirstPublish(gis.IsFirstLaunch)
            .build()
        if (RuntimeContext.sIsDebuggable) {
            MLog.debug("PreDownloadGameController", "parseGameInfo gid: %s, name: %s", info.gid, info.gname)
        }
        // Set after build, so every GameInfo made here is marked as a pre-download on its
        // downloadInfo.
        info.downloadInfo.isPreDownload = true
        return info
    }
}
