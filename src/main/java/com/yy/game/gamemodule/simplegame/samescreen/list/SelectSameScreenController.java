/*
 * Drives the same-screen game picker window. A SELECT_SAMESCREEN message opens the window and
 * queries the list over HTTP, and SameScreenGameListCallback fills gameBeans and the matching
 * gameInfos in the same order. Page changes set currentGid. startOrDownload either joins a valid
 * game or starts its download, binding KVO progress so the window item scales as bytes arrive.
 * When a download finishes, the game is joined only if it is still the current and downloading gid
 * and the window is open, and not when it was an auto-start. autoStartGid, downloadingGid,
 * selectedGid and currentGid are shared between these paths.
 */
package com.yy.game.gamemodule.simplegame.samescreen.list;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.yy.appbase.core.DefaultWindowController;
import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.http.HttpUtil;
import com.yy.appbase.notify.NotificationIdDef;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.env.RuntimeContext;
import com.yy.base.event.kvo.Kvo;
import com.yy.base.event.kvo.KvoEventIntent;
import com.yy.base.event.kvo.KvoMethodAnnotation;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.network.NetworkUtils;
import com.yy.framework.core.Environment;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;
import com.yy.framework.core.NotificationDef;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.R;
import com.yy.game.download.GameDownloadUtils;
import com.yy.hago.gamesdk.remotedebug.RemoteGameDebugService;
import com.yy.hiyo.game.base.MsgGameDefProvider;
import com.yy.hiyo.game.base.bean.GameDownloadInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.bean.GameInfoSource;
import com.yy.hiyo.game.base.bean.SameScreenDataItem;
import com.yy.hiyo.game.base.bean.SameScreenGameBean;
import com.yy.hiyo.game.base.helper.ModifyJsGameHelper;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.IGameService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class SelectSameScreenController extends DefaultWindowController implements SameScreenCallbacks {
    /**
     * Replaced by a new list on each updateGameInfos, and null until the first list has loaded.
     */
    public static List<GameInfo> sameScreenGameInfos = null;
    // gid that should be started automatically once its info is available
    private String autoStartGid;
    /**
     * Gid of the last download started here; a finish notification joins only a game that matches
     * it.
     */
    private String downloadingGid;
    /**
     * Gid passed with the SELECT_SAMESCREEN message; showSelectedPage scrolls the window to it.
     */
    private String selectedGid;
    /**
     * Built from gameBeans in the same order, so a page index, an index into this list and
     * indexOfGame all agree.
     */
    private List<GameInfo> gameInfos;
    // last raw response of the game list query
    String lastResponse;
    /**
     * Set when the infos could not be pushed to IGameInfoService; the startup-finished
     * notification retries the push.
     */
    private boolean pendingInfoUpdate = false;
    // gid of the currently selected game
    String currentGid;
    SameScreenWindow window;
    /**
     * Bean list shown by the window, rebuilt on every new list response.
     */
    List<SameScreenGameBean> gameBeans;

    public SelectSameScreenController(Environment environment) {
        super(environment);
        // Registration covers download finish and error, and the startup-finished signal used to
        // retry the deferred info push.
        NotificationCenter.getGlobalInstance().register(NotificationIdDef.GAME_DOWNLOAD_FINISH, this);
        NotificationCenter.getGlobalInstance().register(NotificationIdDef.GAME_DOWNLOAD_ERROR, this);
        NotificationCenter.getGlobalInstance().register(NotificationDef.N_STARTUP_FINISHED_AFTER_1_SECONDS, this);
        this.gameBeans = new ArrayList<>();
        this.gameInfos = new ArrayList<>();
    }

    public void openWindow() {
        // An existing window is reused, so pushing again shows the same instance.
        if (this.window == null) {
            this.window = new SameScreenWindow(this.mContext, this);
        }
        this.mWindowMgr.pushWindow(this.window, true);
    }

    public List<SameScreenGameBean> getGameBeans() {
        return this.gameBeans;
    }

    @Override
    public List<SameScreenGameBean> getGameList() {
        return getGameBeans();
    }

    @Override
    public void onGameSelected(String gid) {
        playGame(gid);
    }

    /** The goto button plays the game of the current card. */
    @Override
    public void onGotoClick() {
        if (this.currentGid != null) {
            playGame(this.currentGid);
        }
    }

    @Override
    public void onRetry() {
        queryGameList();
    }

    @Override
    public void onPageChanged(int position) {
        selectPage(position);
    }

    public void playGame(final String str) {
        // Clearing the auto-start gid means a download started by the user is joined when it
        // finishes.
        this.autoStartGid = null;
        startOrDownload(str, true, new Runnable() {
            public void run() {
                HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20024421").put("function_id", "start_game").put("gid", str));
            }
        });
    }

    public void closeWindow() {
        this.mWindowMgr.popWindow(true, this.window);
        // Dropping the reference stops later downloads and responses from updating a window that
        // is gone.
        this.window = null;
    }

    public void onWindowDetach(AbstractWindow abstractWindow) {
        super.onWindowDetach(abstractWindow);
        // The window is cleared only if it is this controller's own window.
        if (this.window == abstractWindow) {
            this.window = null;
        }
    }

    public void handleMessage(Message message) {
        super.handleMessage(message);
        if (message.what == MsgGameDefProvider.SELECT_SAMESCREEN) {
            this.selectedGid = (String) message.obj;
            openWindow();
            MLog.info("SelectSameScreenController", "samescreen data is empty ,try query ");
            // The list is queried every time, but a body equal to the last one is ignored by the
            // callback, so the cached-list branch below is what moves to the selected page in that
            // case.
            queryGameList();
            if (!FP.empty(this.gameBeans)) {
                showSelectedPage();
            }
            Bundle data = message.getData();
            if (data != null) {
                boolean autoDownload = data.getBoolean("KEY_AUTO_DOWNLOAD", false);
                boolean autoStart = data.getBoolean("KEY_AUTO_START", false);
                // Auto-start needs auto-download and a selected gid. If the game's info is not
                // loaded yet, updateGameInfos later resumes it, but only as a download and without
                // starting the game.
                if (autoDownload && !FP.empty(this.selectedGid)) {
                    this.autoStartGid = this.selectedGid;
                    GameInfo info = findGameInfo(this.autoStartGid);
                    if (info != null) {
                        startOrDownload(this.autoStartGid, autoStart, null);
                    }
                }
            }
        } else if (message.what == MsgGameDefProvider.QUERY_SAMESCREEN_GAMES) {
            queryGameList();
        }
    }

    public void notify(Notification notification) {
        if (notification.id == NotificationIdDef.GAME_DOWNLOAD_FINISH) {
            if (notification.extObj instanceof GameInfo) {
                GameInfo gameInfo = (GameInfo) notification.extObj;
                String gid = gameInfo.getGid();
                // All three must hold: the finished gid is the current page, it was started here,
                // and the window is still open.
                if (gid.equals(this.currentGid) && gid.equals(this.downloadingGid) && this.window != null) {
                    // An auto-started download is not joined on finish; only the pending
                    // auto-start gid is cleared.
                    if (!this.currentGid.equals(this.autoStartGid)) {
                        joinGame(gameInfo);
                        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20024421").put("function_id", "start_game").put("gid", this.currentGid));
                    }
                    this.autoStartGid = null;
                }
                // The KVO binding is removed on every finish, whether or not the game was joined.
                unbindDownload(gameInfo);
            }
        } else if (notification.id == NotificationIdDef.GAME_DOWNLOAD_ERROR) {
            if (notification.extObj instanceof GameInfo) {
                unbindDownload((GameInfo) notification.extObj);
            }
        } else if (notification.id == NotificationDef.N_STARTUP_FINISHED_AFTER_1_SECONDS && this.pendingInfoUpdate) {
            updateSameScreenGameInfo();
        }
        super.notify(notification);
    }

    /**
     * Copies the list, which must be non-null, and hands the copy to the helper together with a
     * parallel list of its beans. The helper's changes land on the copy, which is returned while
     * the caller's list is left untouched.
     */
    List<SameScreenDataItem> modifyJsGames(List<SameScreenDataItem> list) {
        List<SameScreenDataItem> items = new ArrayList<>(list);
        CopyOnWriteArrayList<SameScreenGameBean> copyOnWriteArrayList = new CopyOnWriteArrayList<>();
        for (SameScreenDataItem sameScreenDataItem : items) {
            copyOnWriteArrayList.add(sameScreenDataItem.gameBean);
        }
        ModifyJsGameHelper.Companion.modifyJsSameScreenGame(copyOnWriteArrayList, items);
        return items;
    }

    public void queryGameList() {
        Map hashMap = new HashMap(2);
        hashMap.put("gameMode", "2");
        // Asks for games with gameMode "2"; the reply is handled by SameScreenGameListCallback.
        HttpUtil.httpReq(UriProvider.generateGameListApiUrl("/gameMeta/go/getListByMode"), hashMap, 2, new SameScreenGameListCallback(this));
    }

    // Games about to go offline are moved to the end for frequent players and dropped for everyone else.
    void handleWaitingOffline(final List<SameScreenGameBean> list) {
        // Keyed by id, so for duplicate ids only the last waiting-offline bean is handled.
        Map<String, SameScreenGameBean> hashMap = new HashMap<>();
        if (!FP.empty(list)) {
            for (int i = 0; i < list.size(); i++) {
                SameScreenGameBean sameScreenGameBean = list.get(i);
                if (sameScreenGameBean != null && sameScreenGameBean.isWaitingOffline) {
                    hashMap.put(sameScreenGameBean.id, sameScreenGameBean);
                }
            }
        }
        if (!FP.empty(hashMap)) {
            for (Map.Entry<String, SameScreenGameBean> entry : hashMap.entrySet()) {
                if (entry != null) {
                    SameScreenGameBean bean = entry.getValue();
                    // If the service is unavailable the bean stays where it was.
                    if (!(getServiceManager() == null || getServiceManager().getService(IGameInfoService.class) == null)) {
                        if (getServiceManager().getService(IGameInfoService.class).isOftenPlayUser(entry.getKey())) {
                            // Removing and re-adding moves the bean to the end. For example, [A,
                            // B(waiting, often played), C(waiting)] becomes [A, B]. Moved beans
                            // keep the HashMap's iteration order among themselves.
                            list.remove(bean);
                            list.add(bean);
                        } else {
                            list.remove(bean);
                        }
                    }
                }
            }
        }
    }

    final void showSelectedPage() {
        // Runs on the main thread after 400 ms. It does nothing when no gid was selected and uses
        // page 0 when the selected gid is not in the list.
        YYTaskExecutor.postToMainThread(new Runnable() {
            public void run() {
                if (!TextUtils.isEmpty(SelectSameScreenController.this.selectedGid)) {
                    int i = 0;
                    for (SameScreenGameBean sameScreenGameBean : SelectSameScreenController.this.getGameBeans()) {
                        if (sameScreenGameBean.id.equals(SelectSameScreenController.this.selectedGid)) {
                            i = SelectSameScreenController.this.gameBeans.indexOf(sameScreenGameBean);
                            break;
                        }
                    }
                    if (null != SelectSameScreenController.this.window) {
                        SelectSameScreenController.this.window.setCurrentPage(i);
                    }
                }
            }
        }, 400);
    }

    void selectPage(int i) {
        // An index past the end of gameInfos is ignored, leaving currentGid unchanged.
        if (this.gameInfos.size() > i) {
            this.currentGid = this.gameInfos.get(i).getGid();
            reportShow(this.currentGid);
        }
    }

    private void reportShow(String str) {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20025783").put("gid", str).put("game_type", "3"));
    }

    void updateGameInfos(List<SameScreenGameBean> list) {
        // The instance list is cleared and refilled, while the static list is replaced by a new
        // one.
        this.gameInfos.clear();
        sameScreenGameInfos = new ArrayList<>();
        for (SameScreenGameBean bean : list) {
            GameInfo info = toGameInfo(bean);
            this.gameInfos.add(info);
            sameScreenGameInfos.add(info);
        }
        // Resumes a pending auto-start that arrived before the list, as a download only, since
        // startIfValid is false.
        if (!FP.empty(this.autoStartGid)) {
            startOrDownload(this.autoStartGid, false, null);
        }
        updateSameScreenGameInfo();
    }

    private void updateSameScreenGameInfo() {
        // Defers when there is nothing to push or the service is missing; the startup-finished
        // notification retries it.
        if (FP.empty(this.gameInfos) || getServiceManager() == null || getServiceManager().getService(IGameInfoService.class) == null) {
            this.pendingInfoUpdate = true;
            return;
        }
        getServiceManager().getService(IGameInfoService.class).updateSameScreenGameInfo(this.gameInfos);
    }

    /**
     * Linear search by gid that returns -1 when the gid is absent; str must be non-null.
     */
    private int indexOfGame(String str) {
        for (int i = 0; i < this.gameInfos.size(); i++) {
            if (str.equals(this.gameInfos.get(i).getGid())) {
                return i;
            }
        }
        return -1;
    }

    private GameInfo findGameInfo(String str) {
        int index = indexOfGame(str);
        return index != -1 ? this.gameInfos.get(index) : null;
    }

    /**
     * Returns silently for an unknown gid, a missing IGameService or an app below the game's
     * minimum version. Otherwise it moves to the game's page, then either joins a valid game when
     * startIfValid is set and runs runnable, or starts a download. Any exception is only logged.
     */
    public void startOrDownload(String str, boolean startIfValid, Runnable runnable) {
        try {
            GameInfo info = findGameInfo(str);
            if (info == null) {
                return;
            }
            if (getServiceManager() == null || getServiceManager().getService(IGameService.class) == null) {
                return;
            }
            if (!getServiceManager().getService(IGameService.class).checkMinSupportVersion(str)) {
                return;
            }
            boolean useRemoteIp = RemoteGameDebugService.Companion.useRemoteIp(str);
            if (useRemoteIp) {
                GameDownloadUtils.patchName(info);
            }
            // A remote-debug game is always treated as invalid, so it always goes down the
            // download path.
            boolean isValid = !useRemoteIp && getServiceManager().getService(IGameService.class).isGameValid(info);
            // This also sets currentGid to this game, which the download-finish check compares
            // against.
            selectPage(indexOfGame(str));
            if (isValid) {
                // A valid game with startIfValid false is left alone; this is the case for the
                // auto-start resumed from updateGameInfos.
                if (startIfValid) {
                    joinGame(info);
                    if (runnable != null) {
                        runnable.run();
                    }
                }
            } else {
                if (!NetworkUtils.isNetworkAvailable(RuntimeContext.sApplicationContext)) {
                    // With no network, no download is started and downloadingGid is unchanged.
                    TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.bo), 0);
                    return;
                }
                this.downloadingGid = info.getGid();
                if (this.window != null) {
                    // Resets the item's scale to 0 before progress arrives.
                    this.window.scaleItem(indexOfGame(this.downloadingGid), 0.0f);
                }
                // Bound before downloadGame so that progress from this download reaches
                // onUpdateProgress.
                Kvo.autoBindingTo(info.downloadInfo, this);
                info.downloadInfo.setFrom(GameDownloadInfo.DownloadFrom.sameScreen);
                getServiceManager().getService(IGameService.class).downloadGame(info);
                com.yy.game.module.intgame.GameLoadingImageManager.getInstance().preload(this.downloadingGid);
            }
            MLog.info("SelectSameScreenController", "onSameScreenGameItemClick isValid %s", isValid);
        } catch (Exception e) {
            MLog.info("SelectSameScreenController", "onSameScreenGameItemClick error %s");
        }
    }

    @KvoMethodAnnotation(name = "progress", sourceClass = GameDownloadInfo.class, thread = 1)
    public void onUpdateProgress(KvoEventIntent kvoEventIntent) {
        GameDownloadInfo gameDownloadInfo = (GameDownloadInfo) kvoEventIntent.source();
        if (!MLog.isLogLevelAboveDebug()) {
            MLog.debug("SelectSameScreenController", "onUpdateProgress gid: %s, state: %s, cur: %s, total: %s", gameDownloadInfo.gameId, gameDownloadInfo.getState(), gameDownloadInfo.getProgress(), gameDownloadInfo.getTotalBytes());
        }
        GameDownloadInfo.DownloadState state = gameDownloadInfo.getState();
        // Only active, non-silent downloads move the item scale.
        if (state == GameDownloadInfo.DownloadState.downloading && !isSilentDownload(gameDownloadInfo)) {
            updateProgress(gameDownloadInfo);
        }
    }

    private void updateProgress(GameDownloadInfo gameDownloadInfo) {
        if (gameDownloadInfo != null) {
            updateProgress(gameDownloadInfo.gameId, gameDownloadInfo.getTotalBytes(), gameDownloadInfo.getProgress());
        }
    }

    private boolean isSilentDownload(GameDownloadInfo gameDownloadInfo) {
        return gameDownloadInfo.downloadType == GameDownloadInfo.DownloadType.silent;
    }

    private void unbindDownload(GameInfo gameInfo) {
        if (gameInfo != null) {
            Kvo.autoUnbindingFrom(gameInfo.downloadInfo, this);
        }
    }

    private void joinGame(GameInfo gameInfo) {
        if (!(getServiceManager() == null || getServiceManager().getService(IGameCenterService.class) == null)) {
            // The auto-start gid is cleared only when the join request was actually sent.
            getServiceManager().getService(IGameCenterService.class).joinGame(gameInfo, new GamePlayContext(GameContextDef.JoinFrom.FROM_DEFAULT));
            this.autoStartGid = null;
        }
    }

    private void updateProgress(String gid, long total, long progress) {
        if (this.window != null) {
            // Scales the item by the downloaded fraction. For example, progress 512 of total 2048
            // gives 0.25.
            this.window.scaleItem(indexOfGame(gid), ((1.0f * ((float) progress)) * 1.0f) / ((float) total));
        }
    }

    /**
     * Copies the bean's fields into a GameInfo whose source is tagged as same-screen.
     */
    public static GameInfo toGameInfo(@NonNull SameScreenGameBean sameScreenGameBean) {
        return GameInfo.newBuilder(GameInfoSource.SAMESCEEN).gid(sameScreenGameBean.id).gname(sameScreenGameBean.name).desc(sameScreenGameBean.desc).iconUrl(sameScreenGameBean.iconUrl).modulerUrl(sameScreenGameBean.modulerUrl).modulerMd5(sameScreenGameBean.modulerMd5).modulerVer(sameScreenGameBean.modulerVer).fixing(sameScreenGameBean.fixing).defLang(sameScreenGameBean.defLang).langList(sameScreenGameBean.langList).screenDire(sameScreenGameBean.screenDire).gameMode(sameScreenGameBean.gameMode).gameType(sameScreenGameBean.gameType).isFull(sameScreenGameBean.isFull).minSupportAppVersion(sameScreenGameBean.minSupportApp).isBetaTest(sameScreenGameBean.isBetaTest).isWaitingOffline(sameScreenGameBean.isWaitingOffline).socketType(sameScreenGameBean.socketType).moduleGray(sameScreenGameBean.moduleGray).build();
    }
}
