/*
 * Drives the game package management window. It opens the window on OPEN_GAME_SOURCE_PAGE, builds
 * the list of downloaded games from GameVersion joined with IGameInfoService data, sorts it by
 * size, play count or last play time, and hands it to the window. Row actions come back through
 * deleteGame and enterGame, which log a statistics event and show a confirmation dialog; a
 * confirmed delete runs DeleteGameTask in the background, which calls refreshSourceList again.
 * Under play-count sorting the list is first shown with local counts, then re-sorted when the
 * server's game history arrives.
 */
package com.yy.game.gamemodule.source

import android.os.Message
import android.widget.Toast
import com.yy.appbase.AppbaseMsgDef
import com.yy.appbase.account.AccountUtil
import com.yy.appbase.core.DefaultController
import com.yy.appbase.data.GameHistoryBean
import com.yy.appbase.service.IUserInfoService
import com.yy.appbase.service.callback.OnGameHistoryCallback
import com.yy.appbase.ui.dialog.OkCancelDialog
import com.yy.appbase.ui.dialog.OkCancelDialogListener
import com.yy.appbase.ui.dialog.OkCancelTitleDialog
import com.yy.base.env.RuntimeContext
import com.yy.base.logger.MLog
import com.yy.base.taskexecutor.YYTaskExecutor
import com.yy.base.utils.DateUtils
import com.yy.base.utils.FP
import com.yy.base.utils.ResourceUtils
import com.yy.base.utils.ToastUtils
import com.yy.framework.core.Environment
import com.yy.framework.core.ui.AbstractWindow
import com.yy.game.R
import com.yy.game.download.version.GameVersion
import com.yy.game.download.version.GameVersionInfo
import com.yy.hiyo.game.base.bean.GameInfo
import com.yy.hiyo.game.service.IGameInfoService
import com.yy.yylite.commonbase.hiido.HiidoEvent
import com.yy.yylite.commonbase.hiido.HiidoStatis
import okhttp3.Call

/**
 * <p>游戏文件管理的控制器</p>
 */
public class GameSourceController(env: Environment) : DefaultController(env), IGameSourceController {
    private val TAG: String = "GameSourceController"
    /**
     * Bytes per megabyte; sizes are divided by this, so 3,145,728 bytes becomes 3.0.
     */
    private val MB_SIZE: Double = 1024.0 * 1024.0
    private var gameSourceWindow: GameSourceWindow? = null
    private var filterType: SourceFilterType = SourceFilterType.SIZE
    private var sourceList: MutableList<GameSourceInfo>? = null
    /**
     * Passed as the sortByAsc argument to sortSources and updateFilter; with its initial true and
     * SIZE, larger packages come first. Both values outlive the window, so a reopened window keeps
     * the last sort.
     */
    private var isReversed = true

    override fun handleMessage(msg: Message?) {
        super.handleMessage(msg)
        if (msg?.what == AppbaseMsgDef.OPEN_GAME_SOURCE_PAGE) {
            showWindow()
        }
    }

    /**
     * Reports the total size of all packages in MB with the gid, then only asks for confirmation;
     * nothing is deleted until the dialog's OK.
     */
    override fun deleteGame(info: GameSourceInfo) {
        HiidoStatis.reportEvent(
            HiidoEvent.obtain().eventId("20035113")
                .put("function_id", "delete_game")
                .put("gid", info.gid)
                .put("sort_size", (GameVersion.getTotalSourceSize() / MB_SIZE).toString()))
        showDeleteConfirm(info)
    }

    override fun enterGame(info: GameSourceInfo) {
        HiidoStatis.reportEvent(
            HiidoEvent.obtain().eventId("20035113").put("function_id", "enter_game")
                .put("gid", info.gid))
        // A missing service or an unknown gid yields null and falls to the toast below, the same
        // as a game that is not downloaded.
        val gameInfo: GameInfo? = (serviceManager?.getService(IGameInfoService::class.java) as? IGameInfoService)?.getGameInfoByGid(info.gid)
        if(gameInfo != null && GameVersion.isGameDownloaded(gameInfo)) {
            showEnterConfirm(info, gameInfo)
        } else {
            ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.bY, Toast.LENGTH_SHORT)
        }
    }

    override fun setSortType(type: SourceFilterType, sortByAsc: Boolean) {
        // Picking the active key again inverts the incoming flag, while a new key uses it as is.
        // With SIZE active, setSortType(SIZE, true) stores false, but setSortType(PLAY_COUNT,
        // true) stores true.
        isReversed = if(filterType == type) !sortByAsc else sortByAsc
        filterType = type
        // The list is re-sorted only while the window exists; otherwise the choice is just kept
        // for the next refresh.
        gameSourceWindow?.let {
            it.updateFilter(filterType, isReversed)
            refreshSourceList()
        }

        // The statistics code follows the requested flag, not isReversed: odd for true, even for
        // false, paired per key (SIZE 1/2, PLAY_COUNT 3/4, LAST_PLAY 5/6).
        var sortType = ""
        when(type) {
            SourceFilterType.SIZE -> {
                sortType = if(sortByAsc) "1" else "2"
            }
            SourceFilterType.PLAY_COUNT -> {
                sortType = if(sortByAsc) "3" else "4"
            }
            SourceFilterType.LAST_PLAY -> {
                sortType = if(sortByAsc) "5" else "6"
            }
        }
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20035113").put("function_id", "sort")
            .put("sort_type", sortType))
    }

    override fun closeWindow() {
        gameSourceWindow?.let {
            mWindowMgr.popWindow(true, it)
        }
    }

    private fun showWindow() {
        // The window is created and pushed only once. While it exists a repeated open message does
        // nothing, and onWindowDetach clears it so the next message builds a new one.
        if(gameSourceWindow == null) {
            gameSourceWindow = GameSourceWindow(mContext, this, "GameSource")
            mWindowMgr.pushWindow(gameSourceWindow, true)
            gameSourceWindow?.updateFilter(filterType, isReversed)

            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20035113").put("function_id", "show"))
        }
    }

    override fun onWindowShown(abstractWindow: AbstractWindow?) {
        super.onWindowShown(abstractWindow)
        // Refreshes whenever a window is shown while this controller's window exists, so the list
        // is rebuilt each time.
        if(gameSourceWindow == null) return
        refreshSourceList()
    }

    /**
     * Rebuilds the list from scratch. Each GameVersionInfo is matched to its GameInfo for icon and
     * name, and versions without one are logged and left out; the size is converted to MB.
     */
    internal fun refreshSourceList() {
        val games: MutableList<GameVersionInfo> = GameVersion.getAllVersions()
        val sourceInfos: MutableList<GameSourceInfo> = mutableListOf()
        for (info in games) {
            val gameInfo: GameInfo? = (serviceManager.getService(IGameInfoService::class.java) as IGameInfoService).getGameInfoByGid(info.gameId)
            if(gameInfo == null) {
                MLog.error(TAG, "game info is null gid: %s", info.gameId)
            }
            if (gameInfo != null) {
                // A lastPlay of 0 or less gives an empty date string; otherwise it is formatted as
                // yyyy.MM.dd.
                val time = if(info.lastPlay > 0) DateUtils.dateToString(info.lastPlay, "yyyy.MM.dd") else ""
                sourceInfos.add(GameSourceInfo(info.gameId, gameInfo.iconUrl, gameInfo.gname, info.lastPlay, time, info.size / MB_SIZE, info.count))
            }
        }
        sourceList = sortSources(sourceInfos, filterType, isReversed)
        // Play counts from GameVersionInfo are shown first; the server history fetched here may
        // later replace them through updatePlayCounts.
        if(filterType == SourceFilterType.PLAY_COUNT) {
            fetchGameHistory()
        }
        sourceList?.let {
            gameSourceWindow?.updateList(filterType, it)
        }
    }

    /**
     * Failures are only logged and the local counts stay; a null success list is ignored.
     */
    private fun fetchGameHistory() {
        val userService = serviceManager.getService(IUserInfoService::class.java) as IUserInfoService
        userService.getGameHistory(AccountUtil.getUid(), object: OnGameHistoryCallback {
            override fun onError(call: Call?, e: Exception?, id: Int) {
                MLog.error(TAG, "fetchGameHistory ", e)
            }

            override fun onResponseError(id: Int, message: String?, response: String?) {
                MLog.error(TAG, "fetchGameHistory message: %s", message)
            }

            override fun onUISuccess(list: MutableList<GameHistoryBean>?, id: Int) {
                list?.let { updatePlayCounts(it) }
            }

        })
    }

    /**
     * Each history entry's totalCount is written through setValue into every row with the same
     * gid, so the KVO observers in GameSourceHolder refresh their text. When an entry changed
     * anything, a copy of the list is re-sorted and pushed to the window.
     */
    private fun updatePlayCounts(historyList: MutableList<GameHistoryBean>) {
        // Skips when there is no list to update.
        if(FP.empty(sourceList)) return
        for(game in historyList) {
            sourceList?.let {
                var notify: Boolean = false
                for(info in it) {
                    if(game.gameId == info.gid) {
                        MLog.debug(TAG, "updateCount gid: %s, playCount: %d, totalCount: %d", info.gid, info.playCount, game.totalCount)
                        if(info.playCount != game.totalCount) {
                            info.setValue(GameSourceInfo::playCount.name, game.totalCount)
                            notify = true
                        }
                    }
                }
                if(notify) {
                    val list: MutableList<GameSourceInfo> = mutableListOf()
                    list.addAll(it)
                    sourceList = sortSources(list, filterType, isReversed)
                    gameSourceWindow?.updateList(filterType, sourceList!!)
                }
            }
        }

    }

    /**
     * Sorts the given list in place and returns it. With sortByAsc true, larger values come first:
     * for sizes 2.0 (o1) and 5.0 (o2), o2 - o1 = 3.0, compareDouble returns 1, and 5.0 is placed
     * before 2.0. False gives the reverse.
     */
    private fun sortSources(sources: MutableList<GameSourceInfo>, type: SourceFilterType, sortByAsc: Boolean): MutableList<GameSourceInfo> {
        sources.sortWith(Comparator<GameSourceInfo?> { o1, o2 ->
            when {
                // Equal objects, including two nulls, compare as 0; a single null goes first when
                // sortByAsc is true.
                o1 == o2 -> 0
                o1 == null -> if (sortByAsc) -1 else 1
                o2 == null -> if (sortByAsc) 1 else -1
                else -> when(type) {
                    SourceFilterType.SIZE -> compareDouble(o2.fileSize - o1.fileSize, sortByAsc)
                    SourceFilterType.PLAY_COUNT -> compareLong(o2.playCount - o1.playCount.toLong(), sortByAsc)
                    SourceFilterType.LAST_PLAY -> compareLong(o2.playStamp - o1.playStamp, sortByAsc)
                }
            }
        })
        return sources
    }

    /**
     * Maps the sign of a difference to a comparator result, flipped when sortByAsc is false. Zero
     * leaves the pair in its existing order, because sortWith is stable.
     */
    private fun compareDouble(value: Double, sortByAsc: Boolean) : Int {
        return when {
            value > 0 -> {
                if(sortByAsc) 1 else -1
            }
            value < 0 -> {
                if(sortByAsc) -1 else 1
            }
            else -> {
                0
            }
        }
    }

    private fun compareLong(value: Long, sortByAsc: Boolean) : Int {
        return when {
            value > 0 -> {
                if(sortByAsc) 1 else -1
            }
            value < 0 -> {
                if(sortByAsc) -1 else 1
            }
            else -> {
                0
            }
        }
    }

    override fun onWindowDetach(abstractWindow: AbstractWindow?) {
        super.onWindowDetach(abstractWindow)
        // Only the controller's own window clears the reference; other windows detaching leave it
        // intact.
        if(gameSourceWindow == abstractWindow) {
            gameSourceWindow = null
        }
    }

    /**
     * On OK the delete is logged again with the total size before anything is removed, then passed
     * to deleteGameData; cancel does nothing.
     */
    private fun showDeleteConfirm(info: GameSourceInfo) {
        val dialog: OkCancelTitleDialog = OkCancelTitleDialog.newBuilder()
                .title(ResourceUtils.getString(R.string.cl, info.name))
                .message(ResourceUtils.getString(R.string.bS))
                .okLabel(ResourceUtils.getString(R.string.chargame))
                .setCancelLabel(ResourceUtils.getString(R.string.thisgame))
                .listener(object : OkCancelDialogListener {
                    override fun onOk() {
                        HiidoStatis.reportEvent(
                            HiidoEvent.obtain().eventId("20035113")
                                .put("function_id", "delete_confirm")
                                .put("gid", info.gid)
                                .put("sort_size", (GameVersion.getTotalSourceSize() / MB_SIZE).toString()))
                        deleteGameData(info.gid)
                    }

                    override fun onCancel() {
                    }
                }).build()
        mDialogLinkManager.showDialog(dialog)
    }

    private fun showEnterConfirm(info: GameSourceInfo, gameInfo: GameInfo) {
        // The dialog is cancelable, cannot be cancelled from outside and has no close button;
        // EnterGameListener performs the jump on OK.
        val dialog = OkCancelDialog(OkCancelDialog.Builder().message(ResourceUtils.getString(R.string.cp, info.name))
                .okLabel(ResourceUtils.getString(R.string.chargame))
                .setCancelLabel(ResourceUtils.getString(R.string.thisgame))
                .cancelable(true)
                .outSideCancelable(false)
                .withCloseBtn(false)
                .listener(EnterGameListener(this, info)))
        mDialogLinkManager.showDialog(dialog)
    }

    private fun deleteGameData(gid: String) {
        // The toast appears before the deletion is queued on YYTaskExecutor; DeleteGameTask shows
        // a second toast and refreshes the list when finished.
        ToastUtils.showToast(RuntimeContext.sApplicationContext, R.string.cf, Toast.LENGTH_SHORT)
        YYTaskExecutor.execute(DeleteGameTask(this, gid))
    }
}
