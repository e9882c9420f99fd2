/*
 * Opens a game-mode selection dialog when it receives the show-mode-select message and relays the
 * dialog's outcome back to the requester. The message argument supplies the dialog content plus
 * the callback, game info and origin, which are kept in fields for later events. Mode clicks and
 * cancels go to the stored callback; shows, closes and mode clicks are reported through
 * TryGameReport.
 */
package com.yy.game.module.trygame;

import android.os.Message;

import com.yy.appbase.core.DefaultWindowController;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;
import com.yy.game.module.trygame.dogame.TryGameAdapter;
import com.yy.game.module.trygame.ifgame.TryGameDialog;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;
import com.yy.hiyo.game.base.gamemode.GameModeSelectArg;
import com.yy.hiyo.game.base.gamemode.IModeSelectCallback;

public class TryGameController extends DefaultWindowController implements TryGameAdapter.OnGameClickListener, TryGameUiCallback {
    /**
     * Taken from the last message's argument and reused by every later report call.
     */
    private GameInfo gameInfo;
    private TryGameDialog modeSelectDialog;
    /**
     * Cleared on cancel, so later cancels do nothing; a mode click keeps it.
     */
    private IModeSelectCallback modeSelectCallback;
    private int from;

    public TryGameController(Environment environment) {
        super(environment);
    }

    @Override
    public void handleMessage(Message message) {
        if (message == null) {
            return;
        }
        if (message.what == BaseMsgDef.MSG_SHOW_GAME_MODE_SELECT) {
            // Messages whose object is not a GameModeSelectArg are dropped without showing
            // anything.
            if (!(message.obj instanceof GameModeSelectArg)) {
                return;
            }
            GameModeSelectArg modeSelectArg = (GameModeSelectArg) message.obj;
            TryGameAdapter contentDataInfo = TryGameAdapter.builder()
                .guideEnabled(modeSelectArg.isShowGuide())
                .newUserEnabled(modeSelectArg.isNewUser())
                .gameModes(modeSelectArg.getModeInfoList())
                .listener(this)
                .selectedGame(modeSelectArg.getSelectedMode())
                .build();
            modeSelectCallback = modeSelectArg.getModeSelectCallback();
            gameInfo = modeSelectArg.getGameInfo();
            from = modeSelectArg.getFrom();
            modeSelectDialog = new TryGameDialog(contentDataInfo, this);
            // The dialog goes full screen only while the system status bar is hidden.
            modeSelectDialog.setFullScreen(!mDeviceMgr.isSysStatusBarShowing());
            mDialogLinkManager.showDialog(modeSelectDialog);
            TryGameReport.reportShow(gameInfo, from);
        }

    }

    @Override
    public void onDismiss() {
        mDialogLinkManager.dismissDialog();
        TryGameReport.reportClose(gameInfo, from);
    }

    @Override
    public int getWidth() {
        // Reads the measured width of the current window, so it depends on a window already being
        // shown and laid out.
        return mWindowMgr.getCurrentWindow().getMeasuredWidth();
    }

    @Override
    public void onCancel() {
        if (this.modeSelectCallback != null) {
            this.modeSelectCallback.onCanceled();
        }
        this.modeSelectCallback = null;
    }

    @Override
    public void onGameClick(int position, GameModeInfo modeInfo) {
        if (this.modeSelectCallback != null) {
            this.modeSelectCallback.onModeSelected(modeInfo);
        }
        mDialogLinkManager.dismissDialog();
        TryGameReport.reportModeClick(gameInfo, modeInfo, from);
    }

    @Override
    public void onMessage(String curModeDesc) {
        // Before any dialog has been shown, the toast text is dropped.
        if (modeSelectDialog == null) {
            return;
        }
        modeSelectDialog.showToast(curModeDesc);
    }
}
