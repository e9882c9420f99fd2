/*
 * Decides whether a game result earns a win-streak screen, then builds and pushes a streak window
 * and fills it on attach according to the show mode. canShowStreakWin caches the streak push data
 * that getWinStreakCount, the window filling and the report events later read. While the window is
 * attached, it joins the voice room named by the result's session id and leaves it on detach.
 * Hiding the window pops it on a later main-thread turn. Share requests from the window become
 * framework messages, and close events go to the StreakWinListener.
 */
package com.yy.game.module.streakwin;

import android.os.Message;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.core.DefaultWindowController;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.IUserInfoService;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.bean.GameDataModel;
import com.yy.hiyo.game.base.GameResultBean;
import com.yy.hiyo.game.base.helper.GameResultHelper;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.hiyo.voice.base.roomvoice.AbsVoiceRoom;
import com.yy.hiyo.voice.base.roomvoice.IRoomManagerService;
import com.yy.hiyo.voice.base.roomvoice.RoomSlot;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import ikxd.gameresult.PKWinStreakPush;

import java.util.ArrayList;
import java.util.List;

public class StreakWinController extends DefaultWindowController implements StreakWinCallback {

    /**
     * Told to close from both the continue click and window exit, and may be null.
     */
    private StreakWinListener listener;

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);

    }

    @Override
    public Object handleMessageSync(Message msg) {
        return null;
    }

    private boolean showPending = false;
    /**
     * Chooses how onWindowAttach fills the window: 2 shows three default games, 3 shows the master
     * view, and any other value shows the cached streak push data.
     */
    private int showMode;
    private int extraValue;


    private com.yy.game.module.streakwin.ui.StreakWinWindow streakWinWindow;

    public StreakWinController(Environment env, StreakWinListener listener) {
        super(env);
        this.listener = listener;
        roomManager = getServiceManager().getService(IRoomManagerService.class);
    }

    /**
     * Does nothing if a streak window is already current. showMode is stored before the null
     * check, so a null bean still changes the mode. The window and its StreakWinShare are built
     * once and reused until onWindowDetach clears the field.
     */
    public void showStreakWin(GameResultBean bean, int type) {
        if (getCurrentWindow() instanceof com.yy.game.module.streakwin.ui.StreakWinWindow) {
            return;
        }
        showMode = type;
        if (bean == null) {
            return;
        }
        gameResult = bean;

        sessionId = bean.getSessionId();


        if (streakWinWindow == null) {
            StreakWinShare streakWinShare = new  StreakWinShare(getServiceManager().getService(IIntlShareService.class));
            streakWinWindow = new com.yy.game.module.streakwin.ui.StreakWinWindow(mContext, streakWinShare, this);
        }
        mWindowMgr.pushWindow(streakWinWindow, true);

    }

    /**
     * Counts 3, 5, 10, 20 and 30 qualify, while 4, 6 and 15 do not.
     */
    private static boolean isStreakMilestone(int nextWinStreakCount) {
        return nextWinStreakCount == 3 ||
                nextWinStreakCount == 5 ||
                nextWinStreakCount % 10 == 0;
    }

    private PKWinStreakPush streakData;
    private GameResultBean gameResult;

    /**
     * The push holds the streak before this game, so one is added to get the count this win would
     * reach. For example, a stored 4 gives 5, which shows the window only if imWin says the player
     * won. The push is cached in streakData whenever it exists, even when the answer is false.
     */
    public boolean canShowStreakWin(GameResultBean gameResult) {
        PKWinStreakPush push = GameDataModel.instance.getWinStreakData();
        if (push == null) {
            return false;
        }
        streakData = GameDataModel.instance.getWinStreakData();
        int winStreakCount = (int) (streakData.win_streak_count + 1);
        if (gameResult!=null && GameResultHelper.imWin(gameResult) && isStreakMilestone(winStreakCount)) {
            return true;
        }
        return false;
    }

    @Override
    public void onWindowHidden(AbstractWindow window) {
        super.onWindowHidden(window);
        // Hiding the streak window leads to it being popped from the window stack.
        if (window == streakWinWindow) {
            dismissWindow(window);
        }
    }
    RoomSlot<AbsVoiceRoom> roomSlot;
    IRoomManagerService roomManager;
    String sessionId;

    /**
     * Clearing the reference makes the next showStreakWin build a fresh window. If a room was
     * joined, it is left and sessionId is cleared so a reattach does not rejoin.
     */
    @Override
    public void onWindowDetach(AbstractWindow window) {
        super.onWindowDetach(window);
        streakWinWindow = null;

        if (roomSlot != null) {
            getServiceManager().getService(IRoomManagerService.class).leaveRoom(roomSlot, 5);
            sessionId = "";
        }



        unregisterFromMsgDispatcher();
    }

    @Override
    public void onWindowShown(AbstractWindow window) {
        super.onWindowShown(window);
        // win_times uses the same plus-one count as canShowStreakWin, so it reports the streak
        // including this win.
        if (streakData != null && gameResult != null) {
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20024413").put("function_id",  "show")
                    .put("gid",  gameResult.getGameID())
                    .put("win_times",  String.valueOf(streakData.win_streak_count + 1)));
        }
    }

    /**
     * The pop is posted to the main thread rather than done inline. tmp records at post time
     * whether there was a window to pop.
     */
    private void dismissWindow(AbstractWindow window) {

        if (window == streakWinWindow) {
            final AbstractWindow tmp = streakWinWindow;
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (tmp != null) {
                        MLog.info("StreakWinController", "onWindowHidden_popWindow");
                        mWindowMgr.popWindow(false, streakWinWindow);
                    }
                }
            });

        }
    }




    @Override
    public int getWinStreakCount() {
        // Returns the stored count before this game, unlike the plus-one used in reports, and 0
        // when no push has been cached.
        return streakData != null ? streakData.win_streak_count.intValue() : 0;
    }

    @Override
    public void onContinueClick() {
        if (listener != null) {
            listener.onCloseStreakWinWindow();
        }
        if (streakData != null && gameResult != null) {
            HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20024413").put("function_id",  "continue_click")
                    .put("gid",  gameResult.getGameID())
                    .put("win_times",  String.valueOf(streakData.win_streak_count + 1)));
        }
    }

    @Override
    public GameResultBean getGameResult() {
        return gameResult;
    }

    @Override
    public void onWindowAttach(AbstractWindow window) {
        super.onWindowAttach(window);
        if (streakWinWindow != null) {
            // The current user's info is applied only when getUserInfo returns it directly.
            UserInfoBean userInfo = getServiceManager().getService(IUserInfoService.class).getUserInfo(AccountUtil.getUid(), null);
            if (userInfo != null) {
                streakWinWindow.setUserInfo(userInfo);
            }
            if (showMode == 2) {

                IGameInfoService service = getServiceManager().getService(IGameInfoService.class);
                // If the game-info service is missing, the list stays empty but 3 is still passed.
                List hotGames = new ArrayList<>();
                if (service != null) {

                    hotGames.add(service.getGameInfoByGid("yangyangdazuozhan_yn"));
                    hotGames.add(service.getGameInfoByGid("feidao_yn"));
                    hotGames.add(service.getGameInfoByGid("ludoduliyouxi_yn"));// ludo
                }
                streakWinWindow.setDefaultData(3, hotGames);
            } else if (showMode == 3) {
                streakWinWindow.showMaster(extraValue);
            } else {
                if (streakData != null) {
                    streakWinWindow.setPushData(streakData);
                }
            }

            // A room is joined only when the shown result carried a session id, and onWindowDetach
            // leaves it.
            if (StringUtils. isNotEmpty(sessionId)) {
                roomSlot = getServiceManager().getService(IRoomManagerService.class).joinRoom( sessionId, 1, null);
            }
        }
    }

    public void onWindowExitEvent(boolean byUser) {
        if (listener != null) {
            listener.onCloseStreakWinWindow();
        }
    }



    @Override
    public void onShareStreak(int height, boolean isNewUser, int channel) {
        // Message arguments are the channel, 1 or 0 for a new user, and the height.
        sendMessage(BaseMsgDef.MSG_SHARE_STREAK_WIN, channel, isNewUser ? 1 : 0, height);
    }

    @Override
    public void onShareGameMaster(int playTimes, int channel) {
        // playTimes takes the value the interface names height.
        sendMessage(BaseMsgDef.MSG_SHARE_GAME_MASTER, channel, playTimes);
    }

    public interface StreakWinListener {
        void onCloseStreakWinWindow();
    }


}
