package com.yy.game;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.core.DefaultController;
import com.yy.appbase.data.UserExtraInfo;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.growth.GrowthExperimentController;
import com.yy.appbase.growth.GrowthMsgDef;
import com.yy.appbase.service.IUserInfoService;
import com.yy.appbase.service.LocalUserInfoService;
import com.yy.appbase.service.callback.IGetUserExtraInfoCallback;
import com.yy.appbase.service.home.PageType;
import com.yy.appbase.service.home.PlayTabType;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.message.GameMessageDef;
import com.yy.game.module.streakwin.StreakWinShare;
import com.yy.hiyo.coins.base.ICoinsService;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.IGameInfoService;
import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.share.base.IIntlShareService;

/**
 * The host app's part that the start plays: the home window under every module window (its
 * shown and hidden go to the growth experiments), and the answers to the messages the module sends
 * to the host, from the stand-ins that the start registers.
 */
public class HostController extends DefaultController {

    /**
     * The ids answered below: the first four in handleMessage, the last two in handleMessageSync.
     */
    static final int[] MESSAGES = {BaseMsgDef.MSG_GET_USER_EXTRA_INFO, BaseMsgDef.MSG_GAME_JUMP_MAIN_PAGE,
            GameMessageDef.CHECK_COINS_ENOUGH, BaseMsgDef.MSG_SHARE_STREAK_WIN,
            BaseMsgDef.MSG_SEND_SHORTCUT_TO_DESKTOP, BaseMsgDef.APP_EXIT};

    private final DefaultWindow home;

    public HostController(Environment environment) {
        super(environment);
        // Made once per controller: the window checks below compare by identity with this
        // instance.
        home = new DefaultWindow(mContext, this, "Home");
    }

    /** Shows the home window. */
    public void showHome() {
        mWindowMgr.pushWindow(home, false);
    }

    /** The home window is the games tab of the play page; the growth experiments hear it come and go. */
    @Override
    public void onWindowShown(AbstractWindow window) {
        if (window == home) {
            // The home window reports itself as the games tab of the play page.
            GrowthExperimentController.getInstance().onWindowPageChanged(home.getName(), PageType.PLAY, PlayTabType.GAME);
            sendMessage(GrowthMsgDef.ON_MAIN_WINDOW_SHOW);
        }
    }

    @Override
    public void onWindowHidden(AbstractWindow window) {
        if (window == home) {
            // Reports the window now on top, with no page or tab, since home is no longer shown.
            GrowthExperimentController.getInstance().onWindowPageChanged(getCurrentWindow().getName(), null, null);
            sendMessage(GrowthMsgDef.ON_MAIN_WINDOW_HIDE);
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == BaseMsgDef.MSG_GET_USER_EXTRA_INFO) {
            // The signed-in user's login times, as the user-info service keeps them.
            UserExtraInfo info = ((LocalUserInfoService) getServiceManager().getService(IUserInfoService.class))
                    .getUserExtraInfo(AccountUtil.getUid());
            // obj must be the callback; it gets exactly one of onSuccess or onError.
            IGetUserExtraInfoCallback callback = (IGetUserExtraInfoCallback) msg.obj;
            if (info != null) {
                callback.onSuccess(info);
            } else {
                callback.onError(-1, "no extra info of user " + AccountUtil.getUid());
            }
        } else if (msg.what == BaseMsgDef.MSG_GAME_JUMP_MAIN_PAGE) {
            // Back to the home window, where the game (obj: its gid) is entered.
            while (getCurrentWindow() != home) {
                // Popping stops only when home is current, so home must be in the window stack.
                mWindowMgr.popWindow(false);
            }
            GameInfo info = getServiceManager().getService(IGameInfoService.class).getGameInfoByGid((String) msg.obj);
            // An unknown gid still lands on home, only without joining a game.
            if (info != null) {
                getServiceManager().getService(IGameCenterService.class).joinGame(info, new GamePlayContext(GameContextDef.JoinFrom.FROM_DEFAULT));
            }
        } else if (msg.what == GameMessageDef.CHECK_COINS_ENOUGH) {
            // Only the signed-in user's coins are known here: no coin server answers for others.
            CheckGoinConifg check = (CheckGoinConifg) msg.obj;
            // Any uid other than the signed-in user fails the whole check before coins are read;
            // an empty uid list checks only the user's own coins.
            for (long uid : check.uids) {
                if (uid != AccountUtil.getUid()) {
                    check.callback.onFail(-1, "no coin server for user " + uid);
                    return;
                }
            }
            // Any coins give 1, none give 2: 3 coins set status 1, 0 coins set 2.
            check.status = getServiceManager().getService(ICoinsService.class).coinStateData().getGameCoinCount() > 0 ? 1 : 2;
            check.callback.onSuccess(check);
        } else if (msg.what == BaseMsgDef.MSG_SHARE_STREAK_WIN) {
            // arg1 is the channel and arg2 == 1 marks a new user; obj must be a non-null Integer,
            // since it is unboxed here.
            shareStreak(msg.arg1, msg.arg2 == 1, (Integer) msg.obj);
        }
    }

    /** The streak is shared on the channel that the streak share uses for each kind of share. */
    private void shareStreak(int channel, boolean isNewUser, int streak) {
        StreakWinShare share = new StreakWinShare(getServiceManager().getService(IIntlShareService.class));
        // The cast picks the getUserInfo overload that takes a profile callback; none is passed.
        UserInfoBean me = getServiceManager().getService(IUserInfoService.class).getUserInfo(AccountUtil.getUid(), (com.yy.appbase.service.callback.OnProfileCallback) null);
        // A missing profile shares with an empty nick instead of failing.
        String nick = me == null ? "" : me.getNick();
        // Only 5, 6 and 9 choose a special share; every other channel falls to the system share.
        if (channel == 5) {
            share.shareGameLink(nick, streak, isNewUser);
        } else if (channel == 6) {
            share.shareWithTitle(nick, streak, isNewUser);
        } else if (channel == 9) {
            share.shareDirectLink(nick, streak, isNewUser);
        } else {
            share.shareSystem(nick, streak, isNewUser);
        }
    }

    @Override
    public Object handleMessageSync(Message msg) {
        if (msg.what == BaseMsgDef.MSG_SEND_SHORTCUT_TO_DESKTOP) {
            // Returns whether the pin request was made; false on old systems or launchers without
            // pinning.
            return pinShortcut(msg.getData());
        } else if (msg.what == BaseMsgDef.APP_EXIT) {
            // obj true: the app starts again.
            if (Boolean.TRUE.equals(msg.obj)) {
                // Started before finish, while the activity can still launch it; NEW_TASK lets it
                // start from outside the finishing task.
                getActivity().startActivity(new Intent(mContext, GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            }
            getActivity().finish();
        }
        // Every sync message except the shortcut one answers null.
        return null;
    }

    /** Asks the launcher to pin the game's shortcut, which opens its url. */
    private boolean pinShortcut(Bundle data) {
        // Pinned shortcuts need API 26; older systems get false.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return false;
        }
        ShortcutManager shortcuts = mContext.getSystemService(ShortcutManager.class);
        if (shortcuts == null || !shortcuts.isRequestPinShortcutSupported()) {
            return false;
        }
        // shortcut_id, title and url must be in the bundle: the builder throws on an empty id or
        // label.
        ShortcutInfo.Builder shortcut = new ShortcutInfo.Builder(mContext, data.getString("shortcut_id"))
                .setShortLabel(data.getString("title"))
                .setIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(data.getString("url"))));
        // The icon is optional; the shortcut is pinned without one.
        Bitmap icon = data.getParcelable("iconBmp");
        if (icon != null) {
            shortcut.setIcon(Icon.createWithBitmap(icon));
        }
        // true means only that the request was sent; the user still confirms the pin.
        return shortcuts.requestPinShortcut(shortcut.build(), null);
    }
}
