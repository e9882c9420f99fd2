/*
 * Fills an EngineConfig from a GamePlayContext before a game engine starts. It sets game identity
 * and URL, surface flags, per-game writable and cache directories (created on disk), language,
 * socket mode, threading, log level, audio and engine type. makeEngineConfig changes the config it
 * is given and returns that same object. Along the way it updates AppCallGameProxy, stores the
 * chosen language in GameInfoModuleData and shows debug toasts. The path helpers share one layout
 * under rootDir: game/writeable/<gid>/, game/cache/<gid>/ and game/sharedWritableDir/.
 */
package com.yy.game.module.gameroom.ui

import android.content.Context
import android.text.TextUtils
import com.yy.appbase.kvomodule.KvoModuleManager
import com.yy.appbase.ui.toast.TopToastUtils
import com.yy.base.env.RuntimeContext
import com.yy.base.event.kvo.KvoSource
import com.yy.base.logger.MLog
import com.yy.base.utils.SettingFlags
import com.yy.base.utils.StringUtils
import com.yy.base.utils.SystemUtils
import com.yy.base.utils.ToastUtils
import com.yy.base.utils.YYFileUtils
import com.yy.base.utils.filestorage.FileStorageUtils
import com.yy.game.cocos2d.EngineConfig
import com.yy.game.download.version.GameVersion
import com.yy.game.gameproxy.dogame.AppCallGameProxy
import com.yy.hiyo.game.base.bean.BasicGameInfo
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.config.GameCommonConfig
import com.yy.hiyo.game.base.config.GameWebSockectConfig
import com.yy.hiyo.game.kvomodule.GameInfoModule
import com.yy.hiyo.game.kvomodule.GameInfoModuleData
import com.yy.hiyo.game.service.bean.GamePlayContext
import java.io.File

/**
 * Read once, when this file's top-level state is first initialised. It ends with a separator, so
 * the helpers below append straight to it.
 */
private val rootDir: String = FileStorageUtils.getInstance()
    .externalFileRootDir + File.separator + "game" + File.separator

fun makeEngineConfig(
    gamePlayContext: GamePlayContext,
    context: Context,
    config: EngineConfig
): EngineConfig {
    MLog.verbose("MakeEngineConfig", "MakeEngineConfig start")
    // The gid names the game and keys the stored-version lookup further down.
    val gid: String = gamePlayContext.getGameInfo().gid
    config.gameName(gid)

    // When there is no URL, the config keeps whatever URL it already had.
    if (gamePlayContext.getGameUrl() != null){
        config.gameUrl(gamePlayContext.getGameUrl())
    }
    config.surfaceViewMediaOverlay(gamePlayContext.isSurfaceViewMediaOverlay)
    config.surfaceViewOnTop(gamePlayContext.isSurfaceViewOnTop)
    // For gameMode 10, AppCallGameProxy keeps its previous currentGame and gameTag.
    if (gamePlayContext.getGameInfo() != null && gamePlayContext.getGameInfo().gameMode != 10) {
        AppCallGameProxy.currentGame = gamePlayContext.getGameInfo().getGid()
        AppCallGameProxy.gameTag = gamePlayContext.getRoomId()
    }
    config.transparentGLSurfaceView(gamePlayContext.isTrans())
    // 设置读写路径
    var sharedWritableDir = sharedWritableDir
    // Each directory is created before its path is handed to the engine.
    YYFileUtils.ensureFileDirExists(sharedWritableDir)
    config.sharedWritableDir(sharedWritableDir)
    var writeableDir = getWriteableDir(gamePlayContext.getGameInfo())
    YYFileUtils.ensureFileDirExists(writeableDir)
    config.gameWritablePath(writeableDir)
    val cacheDir = getCacheDir(gamePlayContext.getGameInfo())
    YYFileUtils.ensureFileDirExists(cacheDir)
    config.gameCacheDir(cacheDir)
    // 游戏版本处理
    val version: String = GameVersion.instance.mStorageGameInfos[gid]?.version ?: ""
    showGameVersionToast(version)
    // 游戏语言处理
    val gameLang = getGameLang(gamePlayContext.getGameInfo())
    // The chosen language is recorded in module data as well as passed to the engine.
    setRunningGameLang(gameLang)
    config.language(gameLang)
    config.gameType(gamePlayContext.getGameInfo().gameType)
    val isDirect = isDirectSocket(gamePlayContext.getGameInfo())
    showDirectConnectToast(isDirect)
    config.webSocketDirect(isDirect)
    val isSeparate: Boolean = isSeparateThread(gamePlayContext.getGameInfo())
    showSeparateThreadToast(isSeparate)
    // A null result counts as false and gives index 1.
    if (gamePlayContext.getGameInfo().isWebGame() == true) {
        config.gameIndex(9)
    } else {
        config.gameIndex(1)
    }
    config.arGame(gamePlayContext.getGameInfo().isARGame())
    config.gameMode(gamePlayContext.getGameInfo().gameMode)
    config.separateThread(isSeparate)
    config.horizontalScreen(gamePlayContext.getGameInfo().isHorizontalScreen())
    // CP packages always log at verbose level; other builds pass the current log level.
    if (SystemUtils.isCpPackage()) {
        config.logLevel(MLog.getVerboseLevel())
    } else {
        val gameProxyLogLevel = MLog.getLogLevel()
        config.logLevel(gameProxyLogLevel)
    }
    config.useWebAudio(
        SettingFlags.getBoolean(
            "key_game_web_audio_debug",
            false
        )
    )
    // Audio focus is turned off only for gameMode 8.
    config.useAudioFocus(gamePlayContext.getGameInfo().gameMode != 8)
    // JS plus AR gives "js_ar", JS alone gives "jsEngine", and anything else, including a null
    // isJSGame, gives "luaEngine".
    if (gamePlayContext.getGameInfo().isJSGame() == true) {
        if (gamePlayContext.getGameInfo().isARGame()) {
            config.engineType("js_ar")
        } else {
            config.engineType("jsEngine")
        }
    } else {
        config.engineType("luaEngine")
    }
    MLog.verbose("MakeEngineConfig", "MakeEngineConfig end")
    return config
}

/**
 * A positive socketType on the game info overrides the per-gid config. Example: info socketType 0
 * with config type 2 gives direct; info socketType 1 gives not direct, whatever the config says.
 */
private fun isDirectSocket(info: GameInfo): Boolean {
    val socketType: Int
    if (info.socketType > 0) {
        socketType = info.socketType
        MLog.info("MakeEngineConfig", "use game info socketType:%d", socketType)
    } else {
        socketType = GameWebSockectConfig.getWebSockectType(info.gid)
        MLog.info("MakeEngineConfig", "use boss config socketType:%d", socketType)
    }
    return socketType == 2
}

/**
 * In a debuggable build, the debug flag forces separate-thread mode on. Otherwise the per-gid
 * config decides.
 */
private fun isSeparateThread(info: GameInfo): Boolean {
    return if (RuntimeContext.sIsDebuggable && SettingFlags.getBoolean(
            "key_game_speart_thread_debug",
            false
        )
    ) {
        true
    } else {
        val isOpen: Boolean =
            GameCommonConfig.getSeparatethreadOpen(info.gid)
        MLog.info("MakeEngineConfig", "use boss config isSeparateThread: %s", isOpen)
        isOpen
    }
}

/**
 * These toasts appear only in debuggable builds and only when the feature is on.
 */
private fun showDirectConnectToast(isDirect: Boolean) {
    if (RuntimeContext.sIsDebuggable && isDirect) {
        TopToastUtils.showToast("该游戏使用了引擎直连！", 1)
    }
}

private fun showSeparateThreadToast(isSeparate: Boolean) {
    if (RuntimeContext.sIsDebuggable && isSeparate) {
        ToastUtils.showToast(
            RuntimeContext.sApplicationContext,
            "该游戏使用了引擎线程分离！",
            1
        )
    }
}

/**
 * Shown in debuggable builds or CP packages, even when the version is empty.
 */
private fun showGameVersionToast(version: String) {
    if (RuntimeContext.sIsDebuggable || SystemUtils.isCpPackage()) {
        val toast = StringUtils.format("游戏版本号为%s", version)
        TopToastUtils.showToast(toast, 1)
    }
}

/**
 * If the module data is not GameInfoModuleData, nothing is recorded.
 */
private fun setRunningGameLang(gameLang: String) {
    val module: KvoSource = KvoModuleManager.getModuleData(
        GameInfoModule::class.java
    )
    if (module is GameInfoModuleData) {
        module.getRunningGameData().setCurGameLang(gameLang)
    }
}

/**
 * The flag chooses between the old path, where a stored "lcid" value wins, and the plain
 * resolveLang path.
 */
fun getGameLang(gameInfo: GameInfo): String {
    val useOldLangSelect: Boolean =
        SettingFlags.getBoolean("useoldgamelangselect", false)
    return if (useOldLangSelect) {
        getOldGameLang(gameInfo)
    } else {
        getNewGameLang(gameInfo)
    }
}

private fun getOldGameLang(info: GameInfo): String {
    // A non-empty stored lcid is returned as it is, without checking the game's language list.
    var lang: String? = SettingFlags.getStringValue("lcid")
    MLog.info("MakeEngineConfig", "lcid:%s", lang)
    if (StringUtils.isEmpty(lang)) {
        lang = resolveLang(info)
    }
    MLog.info("MakeEngineConfig", "last lcid:%s", lang)
    // Safe to unwrap here, because resolveLang always returns a non-null string.
    return lang!!
}

private fun getNewGameLang(info: GameInfo): String {
    return resolveLang(info)
}

/**
 * Matches the phone language against the game's list in order: exact match, then language-country,
 * then any entry with the language prefix, then a country match, then the game default, then the
 * first list entry, then "en". Example: phone "es", country "MX", list ["en","es-ES"]. "es" fails,
 * "es-MX" fails, and the prefix "es-" picks "es-ES".
 */
private fun resolveLang(info: GameInfo?): String {
    var curPhoneLang = SystemUtils.getLang()
    // "in" is mapped to "id" before any comparison.
    if (curPhoneLang != null && StringUtils.equalsIgnoreCase(curPhoneLang, "in")) {
        curPhoneLang = "id"
    }
    val countryCode = SystemUtils.getTheSystemCountry()
    MLog.info(
        "MakeEngineConfig",
        "phoneLang %s phoneCountry %s",
        curPhoneLang, countryCode
    )
    var targetLang = ""
    // With no game info there is no list, so the result is the phone language, or "en" if that is
    // empty.
    if (info == null) {
        if (TextUtils.isEmpty(curPhoneLang)) {
            MLog.info("MakeEngineConfig", "lang empty,set default to en")
            curPhoneLang = "en"
        } else {
            MLog.info(
                "MakeEngineConfig",
                "lang empty, set default to curPhoneLang %s",
                curPhoneLang
            )
        }
        return curPhoneLang!!
    }
    val supportLangList: List<String>? = info.getLangList()
    val listSring: String =
        if (supportLangList == null) "" else supportLangList.toString()
    MLog.info(
        "MakeEngineConfig", "supportlist %s deflang %s", listSring,
        info.getDefLang()
    )
    // An empty phone language skips the list and takes the game default. If that default is also
    // empty, the checks at the end pick a fallback.
    if (StringUtils.isEmpty(curPhoneLang)) {
        targetLang = info.getDefLang()
    } else if (supportLangList != null && supportLangList.size > 0) {
        for (lang in supportLangList) {
            if (StringUtils.equalsIgnoreCase(curPhoneLang, lang)) {
                targetLang = lang
                break
            }
        }

        if (StringUtils.isEmpty(targetLang) && StringUtils.isNotEmpty(countryCode)) {
            // Example: phone "pt" and country "BR" look for "pt-BR", ignoring case.
            val countryLang = curPhoneLang + "-" + countryCode
            for (lang in supportLangList) {
                if (StringUtils.equalsIgnoreCase(countryLang, lang)) {
                    targetLang = lang
                    break
                }
            }

        }
        if (StringUtils.isEmpty(targetLang)) {
            val langCountryPre = "$curPhoneLang-"
            for (lang in supportLangList) {
                if (StringUtils.startsWithIgnoreCase(lang, langCountryPre)) {
                    targetLang = lang
                    break
                }
            }

        }
        // Here the phone language is ignored. A plain country "BR" becomes "-BR" and matches any
        // entry ending with it, so phone "en" with list ["pt-BR"] gives "pt-BR". A country already
        // containing "-" must equal an entry exactly.
        if (StringUtils.isEmpty(targetLang) && StringUtils.isNotEmpty(countryCode)) { // countryCode not empty
            var langCountry = ""
            val langOnlyCountry = !countryCode.contains("-")
            if (langOnlyCountry) {
                langCountry = "-$countryCode"
            }
            for (lang in supportLangList) {
                if (langOnlyCountry) {
                    if (StringUtils.endsWithIgnoreCase(lang, langCountry)) {
                        targetLang = lang
                        break
                    }
                } else {
                    if (StringUtils.equalsIgnoreCase(lang, countryCode)) {
                        targetLang = lang
                        break
                    }
                }
            }
        }
        if (StringUtils.isEmpty(targetLang)) {
            targetLang = info.getDefLang()
        }
    } else {
        targetLang = info.getDefLang()
    }

    //check empty case
    if (TextUtils.isEmpty(targetLang) && supportLangList != null && supportLangList.size > 0) {
        MLog.info("MakeEngineConfig", "lang set index 0 inlist")
        targetLang = supportLangList[0]
    }
    if (TextUtils.isEmpty(targetLang)) {
        MLog.info("MakeEngineConfig", "lang empty,set default to en")
        targetLang = "en"
    }
    MLog.info("MakeEngineConfig", "result lang %s", targetLang)
    return targetLang
}

/**
 * The gid is the last folder level, so each game gets its own writable directory.
 */
fun getWriteableDir(gameInfo: BasicGameInfo): String {
    return rootDir + "writeable" + File.separator + gameInfo.gid + File.separator
}

fun getCacheDir(gameInfo: BasicGameInfo): String {
    return rootDir + "cache" + File.separator + gameInfo.gid + File.separator
}

/**
 * Unlike the directory helpers, the result has no trailing separator; the path is appended as
 * given.
 */
fun getCachePath(gid: String, path: String): String {
    return rootDir + "cache" + File.separator + gid + File.separator + path
}

/**
 * Gives the same string as getCacheDir, but takes the gid directly.
 */
fun getCacheDirByGid(gid: String): String {
    return rootDir + "cache" + File.separator + gid + File.separator
}

/**
 * The getter rebuilds the string on each read, but from the fixed rootDir, so the value never
 * changes.
 */
private val sharedWritableDir: String
    private get() = rootDir + "sharedWritableDir" + File.separator
