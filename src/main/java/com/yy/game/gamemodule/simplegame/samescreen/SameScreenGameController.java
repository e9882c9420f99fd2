/*
 * Hands same-screen game selection off to the rest of the app as a message. The selector is built
 * once. Each startSelect posts SELECT_SAMESCREEN with the game id. It adds two flags derived from
 * the context's select mode, which say whether to start and whether to download the game.
 */
package com.yy.game.gamemodule.simplegame.samescreen;

import android.os.Bundle;
import android.os.Message;

import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.GameSelector;
import com.yy.hiyo.game.base.MsgGameDefProvider;
import com.yy.hiyo.game.service.bean.GameSelectContext;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

/**
 * Game controller of module 2 (same-screen games): selecting a game opens the same-screen list
 * (SelectSameScreenController) on it.
 */
public class SameScreenGameController extends com.yy.game.gamemodule.base.GameModuleController {

    public SameScreenGameController(Environment environment, int gameType) {
        super(environment, gameType);
    }

    @Override
    public GameSelector provideSelector(ISelectCallBack selectCallBack) {
        // The selector is built on the first call with that call's callback. Later calls return
        // the same selector and ignore their callback argument.
        if (cachedSelector == null) {
            cachedSelector = new GameSelector(getEnvironment(), selectCallBack) {
                @Override
                public void startSelect(GameSelectContext context) {
                    Message msg = Message.obtain();
                    msg.what = MsgGameDefProvider.SELECT_SAMESCREEN;
                    msg.obj = context.getGameId();
                    Bundle bundle = new Bundle();
                    // With "selectDownloadAndOpen" both flags are true. With "selectOpenGame" only
                    // KEY_AUTO_START is true, and with "selectDownloadGame" only KEY_AUTO_DOWNLOAD
                    // is. Any other mode, including null, leaves both false.
                    bundle.putBoolean("KEY_AUTO_START", "selectOpenGame".equals(context.getGameSelectMode())
                            || "selectDownloadAndOpen".equals(context.getGameSelectMode()));
                    bundle.putBoolean("KEY_AUTO_DOWNLOAD", "selectDownloadGame".equals(context.getGameSelectMode())
                            || "selectDownloadAndOpen".equals(context.getGameSelectMode()));
                    msg.setData(bundle);
                    sendMessage(msg);
                }
            };
        }
        return cachedSelector;
    }
}
