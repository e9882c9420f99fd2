/*
 * Lists locally stored game packages and lets the user reinstall a game, or wipe a directory and
 * exit the app. A scan handed to YYTaskExecutor fills the shared groupNames and childMap fields,
 * and a second Runnable given to the same call copies them into the GameListAdapter, which shows
 * the root as a group only when it holds packages. The adapter calls back through
 * GameActionListener. Delete removes a directory and then dispatches APP_EXIT. Install resets the
 * game's download state, deletes its files and starts a rescan.
 */
package com.yy.game.module.gotogame.dogame;

import android.content.Context;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.ui.widget.bar.SimpleTitleBar;
import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FP;
import com.yy.base.utils.FileUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.base.utils.YYFileUtils;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.R;
import com.yy.game.download.GameDownloadUtils;
import com.yy.game.download.version.GameVersion;
import com.yy.hiyo.game.base.bean.GameDownloadInfo;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameInfoService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EnvGameSettingWindow extends DefaultWindow implements GameActionListener {
    private RemoteDebugController controller;
    private View contentView;
    private LinearLayout containerView;
    private SimpleTitleBar titleBar;
    private ExpandableListView expandableList;
    private GameListAdapter adapter;
    /**
     * Rebuilt by every scan; it holds the root directory path only when that scan found packages.
     */
    private final List<String> groupNames = new ArrayList<>(2);
    /**
     * Keyed by root path; the value may be null or empty when the scan found nothing.
     */
    private final Map<String, List<GameFileInfo>> childMap = new HashMap<>(2);


    /**
     * Orders newest files first and, for equal modification times, larger files first; null
     * entries sort to the end.
     */
    private static final Comparator<GameFileInfo> FILE_COMPARATOR = new Comparator() {

        int compareFiles(GameFileInfo lhs, GameFileInfo rhs) {
            if (lhs == null) {
                return 1;
            }
            if (rhs == null) {
                return -1;
            }
            // For lhs modified at 100 and rhs at 200 the difference is 100, giving 1, so lhs is
            // placed after the newer rhs.
            long lastMModifiedDiff = rhs.lastModified - lhs.lastModified;
            if (lastMModifiedDiff == 0) {
                long diffSize = rhs.size - lhs.size;//文件从大到小排列
                if (diffSize == 0) {
                    return 0;
                }
                // Signs are mapped to 1 or -1 rather than casting the long difference to int.
                return diffSize > 0 ? 1 : -1;
            } else {
                return lastMModifiedDiff > 0 ? 1 : -1;
            }
        }

        @Override
        public int compare(Object o1, Object o2) {
            return compareFiles((GameFileInfo)o1, (GameFileInfo)o2);
        }
    };

    public EnvGameSettingWindow(Context context, UICallBacks callBacks) {
        super(context, callBacks, "EnvGameSetting");
        // The callbacks must be a RemoteDebugController, since the title bar's back button calls
        // closeWindow on it.
        controller = (RemoteDebugController) callBacks;
        initView(context);
    }

    private void initView(final Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.o, null);
        getBaseLayer().addView(contentView);

        containerView = contentView.findViewById(R.id.d);
        titleBar = contentView.findViewById(R.id.gr);
        expandableList = contentView.findViewById(R.id.protectedgame);
        adapter = new GameListAdapter();
        expandableList.setAdapter(adapter);
        // This window receives the adapter's group and child clicks.
        adapter.setListener(this);

        titleBar.setTitlte("游戏设置");
        titleBar.setLeftBtn(R.drawable.K, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                controller.closeWindow();
            }
        });
        loadGames();
    }

    private void loadGames() {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Passed to YYTaskExecutor.execute; this clears and refills the shared fields.
                loadLocalGames();
            }
        }, new Runnable() {
            @Override
            public void run() {
                // setData copies the containers into the adapter, so a later scan clearing these
                // fields does not change what it shows until setData runs again.
                adapter.setData(groupNames, childMap);//更新列表
            }
        });
    }

    private void loadLocalGames() {
        groupNames.clear();
        childMap.clear();
        String baseDir = GameDownloadUtils.gameRootDir();
        List<GameFileInfo> files = scanGameFiles(baseDir);
        // The root only becomes a visible group when at least one package was found, yet its
        // possibly null or empty list is still stored.
        if (!FP.empty(files)) {
            groupNames.add(baseDir);
            Collections.sort(files, FILE_COMPARATOR);
        }
        childMap.put(baseDir, files);
    }

    /**
     * Looks exactly one level down: only .pkg files inside direct subdirectories of parent count,
     * and loose files in parent itself are skipped. It returns null for an empty path and an empty
     * list when the directory is missing.
     */
    private List<GameFileInfo> scanGameFiles(String parent) {
        if (FP.empty(parent)) {
            return null;
        }
        List<GameFileInfo> fileInfos = new ArrayList<>();
        File parentFile = new File(parent);
        MLog.debug("EnvGameSettingWindow", "getSubFiles parent: %s", parent);
        if (parentFile.exists() && parentFile.isDirectory()) {
            File[] files = parentFile.listFiles();
            if (files != null) {
                for (File source : files) {
                    MLog.debug("EnvGameSettingWindow", "getSubFiles source : %s", source.getAbsolutePath());
                    if (source.isDirectory()) {
                        File[] gameFiles = source.listFiles();
                        if (gameFiles == null || gameFiles.length == 0) {
                            continue;
                        }
                        for (File file : gameFiles) {
                            if (file != null && file.exists() && file.getName().endsWith(".pkg")) {
                                if (!MLog.isLogLevelAboveDebug()) {
                                    MLog.debug("EnvGameSettingWindow", "get file name: %s", file.getAbsolutePath());
                                }
                                // Strips the extension and the directory-name prefix, so
                                // g1_1.2.0.pkg inside directory g1 gives version 1.2.0.
                                String version = file.getName().replace(".pkg", "").replace(source.getName() + "_", "");
                                GameFileInfo info = new GameFileInfo();
                                // Stores the game directory name, which the adapter later appends
                                // to the root path to build the install path.
                                info.groupName = source.getName();
                                info.version = version;
                                info.lastModified = file.lastModified();
                                info.size = FileUtils.getFileSize(file);
                                fileInfos.add(info);
                            }
                        }
                    }
                }
            }
        }
        return fileInfos;
    }


    @Override
    public void onDeleteAndRestart(final String dir) {
        // Empty paths are ignored, so nothing is deleted and no exit is requested.
        if (!TextUtils.isEmpty(dir)) {
            ToastUtils.showToast(RuntimeContext.sApplicationContext, "即将重启应用", 1);

            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    // Deletion is started off the main thread, and the exit message is posted only
                    // after this call returns.
                    YYFileUtils.delete(new File(dir));
                    YYTaskExecutor.postToMainThread(() -> {
                        Message msg = Message.obtain();
                        msg.what = BaseMsgDef.APP_EXIT;
                        // The value true travels with APP_EXIT to whatever handles that message.
                        msg.obj = true;
                        MsgDispatcher.getInstance().sendMessageSync(msg);
                    }, 500);
                }
            });
        }
    }

    @Override
    public void onInstallGame(final String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            YYTaskExecutor.execute(new Runnable() {
                @Override
                public void run() {
                    installGame(filePath);
                }
            });
            loadGames();//重新加载游戏列表
        }
    }

    /**
     * For a path under the game root, the remainder after the root prefix is taken as the game id;
     * for example, root plus g1 gives g1. That id's version is checked and a known GameInfo is
     * marked as not downloaded. The file or directory at the path is deleted in every non-empty
     * case.
     */
    private boolean installGame(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            // An empty path returns true with no deletion; every other path ends by returning
            // false.
            return true;
        }
        String baseDir = GameDownloadUtils.gameRootDir();
        if (filePath.startsWith(baseDir)) {
            String gameId = filePath.replace(baseDir, "");
            GameVersion.instance.checkVersion(gameId, true, true);
            IGameInfoService service = ServiceManagerProxy.getService(IGameInfoService.class);
            GameInfo gameInfo = service.getGameInfoByGid(gameId);
            if (gameInfo != null) {
                gameInfo.downloadInfo.setState(GameDownloadInfo.DownloadState.download_not);
            }
        }

        YYFileUtils.delete(new File(filePath));
        return false;
    }

}
