/*
 * Shows the winning-streak share dialog when a SHOW_WINNING_STREAK_DIALOG message arrives. The
 * JSON string from the message bundle goes to WinStreakParseTask on a background executor, and the
 * task calls showWinStreakDialog back on the main thread. The dialog and its StreakWinShare
 * handler are created lazily and reused until the dialog is dismissed. Dismissing the dialog
 * clears the field, so the next message builds a fresh pair. A share that reports success through
 * this controller closes the share dialog through the share service.
 */
package com.yy.game.module.streakwin;

import android.content.DialogInterface;
import android.os.Message;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.core.DefaultController;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.IUserInfoService;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;
import com.yy.game.module.streakwin.ui.StreakWinShareDialog;
import com.yy.hiyo.game.base.streakwin.StreakWinData;
import com.yy.hiyo.share.base.IIntlShareService;

public class WinStreakController extends DefaultController implements StreakWinShare.ShareCallback {

    private StreakWinShareDialog shareDialog;
    private StreakWinShare shareHandler;

    public WinStreakController(Environment environment) {
        super(environment);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == BaseMsgDef.SHOW_WINNING_STREAK_DIALOG) {
            handleWinStreakMessage(msg);
        }
    }

    private void handleWinStreakMessage(Message msg) {
        if (msg.getData() == null) {
            return;
        }
        String dataJson = msg.getData().getString("winning_streak_data");

        // Parsing runs off the main thread; the task posts its result back to the main thread
        // before any view is touched.
        YYTaskExecutor.execute(new WinStreakParseTask(this, dataJson));
    }

    void showWinStreakDialog(StreakWinData data) {
        // When a dialog is still alive it is reused as is; the dismiss listener below resets the
        // field, so a later call builds a new dialog and handler.
        if (shareDialog == null) {
            IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
            shareHandler = new StreakWinShare(shareService);
            shareHandler.setCallback(this);
            shareDialog = new StreakWinShareDialog(mContext, shareHandler);
        }

        IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
        shareService.showShareCenterDialog(shareDialog, new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                shareDialog = null;
            }
        });
        IUserInfoService infoService = getServiceManager().getService(IUserInfoService.class);
        UserInfoBean userInfoBean = infoService.getUserInfo(AccountUtil.getUid(), null);
        // A null user leaves the avatar unloaded and the dialog's nick empty, which is then sent
        // with text and link shares.
        if (userInfoBean != null) {
            shareDialog.setUserInfo(userInfoBean);
        }
        // Null data keeps whatever streak styling the dialog already shows.
        if (data != null) {
            shareDialog.setStreakData(data);
        }
    }

    @Override
    public void onShareSuccess() {
        IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
        shareService.closeShareDialog();
    }

    @Override
    public void onShareFailed() {
    }
}
