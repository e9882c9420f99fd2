package com.yy.game.download.version

import com.yy.appbase.service.ServiceManagerProxy
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.SettingFlags
import com.yy.game.download.dogame.GameSpStore
import com.yy.game.download.gamePackagePath
import com.yy.game.download.stateConfigPath
import com.yy.hiyo.game.base.bean.GameDownloadInfo
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.base.bean.GameInfoSource
import com.yy.hiyo.game.service.IGameService
import java.io.File
import java.lang.reflect.Type
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock
import kotlin.jvm.internal.Ref

/**
 * Package version bookkeeping: the state of each downloaded game package (version, md5, size, play
 * counts), kept in the state config file, and the update checks.
 */
object GameVersion {
    /** Java callers reach the singleton as GameVersion.instance. */
    @JvmField
    val instance: GameVersion = this

    /**
     * Read and written across threads, hence volatile.
     */
    @Volatile
    var mHadReadConfig = false
    val mLock: Lock = ReentrantLock()
    val mJsonType: Type = JsonTypeProvider()
    /**
     * A ConcurrentHashMap, because executor tasks and callers touch the entries concurrently.
     * Iterating while it changes never throws.
     */
    val mStorageGameInfos: MutableMap<String, GameVersionInfo> = ConcurrentHashMap()

    /** The latest game infos from the game lists, by game id. */
    private val latestInfos: MutableMap<String, GameInfo> = ConcurrentHashMap()

    @Volatile
    private var enabled = false

    /**
     * Every call with true schedules another read of the state config. Calling with false reads
     * nothing and stops checkUpdate.
     */
    fun setEnabled(enable: Boolean) {
        enabled = enable
        if (enable) YYTaskExecutor.execute(ReadStateConfigTask)
    }

    /**
     * On a ConcurrentMap, getOrPut keeps one entry per gid even when two threads race; the losing
     * default is discarded.
     */
    private fun entry(gid: String): GameVersionInfo =
        mStorageGameInfos.getOrPut(gid) { GameVersionInfo().also { it.gameId = gid } }

    /** The bytes all the stored game packages take. */
    fun getTotalSize(): Long = mStorageGameInfos.values.sumOf { it.size }

    /** The md5 of the local package of a game, "" when none. */
    fun getLocalMd5(gid: String): String = mStorageGameInfos[gid]?.md5 ?: ""

    /**
     * Removing the pending task first debounces writes. For example, updates at 0 s and 3 s with a
     * 5000 ms delay give a single write at about 8 s.
     */
    fun delaySaveConfig(delay: Long) {
        YYTaskExecutor.removeTask(WriteConfigTask)
        YYTaskExecutor.execute(WriteConfigTask, delay)
    }

    fun updateLastPlay(gid: String) {
        entry(gid).lastPlay = System.currentTimeMillis()
        delaySaveConfig(5000L)
    }

    fun updatePlayCount(gid: String, count: Int) {
        entry(gid).count = count
        delaySaveConfig(5000L)
    }

    fun onGameInfoChanged(source: GameInfoSource, list: List<GameInfo>) {
        YYTaskExecutor.execute(GameInfoUpdateTask(source, list))
    }

    /** Takes in the new game infos; a kept package that now stands for another version gets its size again. */
    fun updateGameInfos(source: GameInfoSource, list: List<GameInfo>) {
        MLog.info("GameVersion", "updateGameInfos source: %s, size: %d", source, list.size)
        for (info in list) {
            latestInfos[info.gid] = info
            // Games without a stored entry only update latestInfos.
            val stored = mStorageGameInfos[info.gid] ?: continue
            // The && short-circuits, so update() is not called when the package file is missing.
            // The size is recomputed only when update returns true.
            if (File(gamePackagePath(info.gid, info.modulerVer)).exists() && stored.update(info))
                YYTaskExecutor.execute(GameFileSizeTask(info.gid, info.modulerVer, refOf(stored), true))
        }
    }

    fun onGameDownloaded(gid: String, version: String, md5: String, isGray: Boolean, isNew: Boolean) {
        // Creates the entry if the game had none.
        val info = entry(gid)
        info.version = version
        info.md5 = md5
        info.isGrayGame = isGray
        info.downloadTime = System.currentTimeMillis()
        info.hadDelete = false
        // Only a new download resets the play count; otherwise the count is kept.
        if (isNew) info.count = 0
        // Runs on the caller's thread, unlike the size task in updateGameInfos.
        GameFileSizeTask(gid, version, refOf(info), true).run()
    }

    /** Checks every complete package that may update itself, in the background. */
    fun checkUpdate() {
        // While disabled, no update checks run.
        if (!enabled) return
        for (info in mStorageGameInfos.values) {
            if (info.isComplete() && info.canAutoDownload)
                YYTaskExecutor.execute(GameVersionCheckTask(info.gameId, false, true))
        }
    }

    /** Downloads the latest package of a game when the local one is older, or when forced. */
    fun checkVersion(gid: String, isForced: Boolean, isSilent: Boolean) {
        val latest = latestInfos[gid] ?: return
        // Any version difference triggers a download, not only an older local one. For example,
        // latest "5" and stored "5" returns, while stored "4" or no entry downloads.
        if (!isForced && latest.modulerVer == mStorageGameInfos[gid]?.version) return
        val type = if (isSilent) GameDownloadInfo.DownloadType.silent else GameDownloadInfo.DownloadType.byUser
        // With no game service available, nothing is downloaded and nothing is reported.
        ServiceManagerProxy.getService(IGameService::class.java)?.downloadGame(latest, type, 0)
    }

    /** Takes in the per-game flags of the older store for the packages on disk. */
    fun loadOldConfig() {
        // The state file sits in the games root, so this lists every game folder. The state file
        // itself fails the isDirectory check.
        File(stateConfigPath()).parentFile?.listFiles()?.forEach { dir ->
            val version = GameSpStore.getVersionFlag(dir.name)
            // Folders that the older store has no version for are skipped.
            if (dir.isDirectory && version.isNotEmpty()) {
                val info = entry(dir.name)
                info.version = version
                info.md5 = GameSpStore.getMd5Flag(dir.name)
                info.isGrayGame = GameSpStore.isGray(dir.name)
            }
        }
        // Set even when no folder was taken in.
        SettingFlags.setBoolean("check_old_config_key", true)
    }

    /** Keys the entries by their game id and fills in sizes not known yet. */
    fun checkStorageGameInfos() {
        for ((gid, info) in mStorageGameInfos) {
            // Makes each entry's gameId agree with its map key.
            info.gameId = gid
            // A size of zero or less counts as unknown. Entries without a version are skipped.
            if (info.size <= 0L && info.version.isNotEmpty())
                GameFileSizeTask(gid, info.version, refOf(info), false).run()
        }
    }

    /** Resets the entries whose package is no longer on disk. */
    fun checkGameFiles() {
        for (info in mStorageGameInfos.values) {
            // Entries without a version are left alone; only a missing package file triggers
            // reset.
            if (info.version.isNotEmpty() && !File(gamePackagePath(info.gameId, info.version)).exists())
                info.reset()
        }
    }

    /** A non-forced update may wait: a complete older package of the game is there to play meanwhile. */
    fun canUpdateWait(info: GameInfo): Boolean = mStorageGameInfos[info.gid]?.isComplete() == true

    /** The version of the local package of a game, "" when none. */
    fun getLocalVersion(gid: String): String = mStorageGameInfos[gid]?.version ?: ""

    /** The games that have a package on the device, for the downloaded-games page. */
    fun getAllVersions(): MutableList<GameVersionInfo> = mStorageGameInfos.values.filter { it.isComplete() }.toMutableList()

    /**
     * The same sum as getTotalSize.
     */
    fun getTotalSourceSize(): Long = mStorageGameInfos.values.sumOf { it.size }

    fun isGameDownloaded(info: GameInfo): Boolean = mStorageGameInfos[info.gid]?.isComplete() == true

    /** Deletes a game's package files and marks its entry deleted, keeping its play statistics. */
    fun deleteGame(gid: String) {
        val info = mStorageGameInfos[gid] ?: return
        // Cleaning runs on the caller's thread before reset, while info.version still holds the
        // version to delete.
        GameFileCleanTask(gid, info.version).run()
        info.reset()
        // A delay of 0 replaces any pending delayed write, so the write runs as soon as the
        // executor gets to it.
        delaySaveConfig(0L)
    }

    /**
     * Wraps the entry in a Kotlin Ref, the form the size tasks take.
     */
    private fun refOf(info: GameVersionInfo) = Ref.ObjectRef<GameVersionInfo?>().also { it.element = info }
}
