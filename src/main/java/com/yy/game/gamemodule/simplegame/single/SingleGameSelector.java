/*
 * Turns a game selection request into a message that opens the single game list window.
 * startSelect copies the game id into a bundle and maps the select mode to auto-start and
 * auto-download flags. It then forwards the context's ext object and, when an mpl_id extension is
 * present, copies the related mpl values before sending.
 */
package com.yy.game.gamemodule.simplegame.single;

import android.os.Bundle;
import android.os.Message;

import com.yy.base.env.RuntimeContext;
import com.yy.base.logger.MLog;
import com.yy.base.utils.StringUtils;
import com.yy.framework.core.BaseMsgDef;
import com.yy.framework.core.Environment;
import com.yy.game.gamemodule.base.GameSelector;
import com.yy.hiyo.game.service.bean.GameSelectContext;
import com.yy.hiyo.game.service.protocol.ISelectCallBack;

public class SingleGameSelector extends GameSelector {

    public SingleGameSelector(Environment environment, ISelectCallBack selectCallBack) {
        super(environment, selectCallBack);
    }

    @Override
    public void startSelect(GameSelectContext context) {
        if (context != null) {
            MLog.info("SingleGameSelector", "SingleGameSelector toSelectPage game id:%s", context.getGameId());
            Message msg = new Message();
            Bundle bundle = new Bundle();
            bundle.putString("game_id", context.getGameId());
            // The three mode checks are independent: "selectDownloadAndOpen" sets both
            // KEY_AUTO_START and KEY_AUTO_DOWNLOAD, "selectOpenGame" sets only the first, and any
            // other mode sets neither.
            if(context.getGameSelectMode() != null) {
                if ("selectOpenGame".equals(context.getGameSelectMode())) {
                    bundle.putBoolean("KEY_AUTO_START", true);
                }
                if ("selectDownloadGame".equals(context.getGameSelectMode())) {
                    bundle.putBoolean("KEY_AUTO_DOWNLOAD", true);
                }
                if("selectDownloadAndOpen".equals(context.getGameSelectMode())) {
                    bundle.putBoolean("KEY_AUTO_START", true);
                    bundle.putBoolean("KEY_AUTO_DOWNLOAD", true);
                }
            }

            // Without ext, msg.obj stays null.
            if (context.getExt() != null) {
                msg.obj = context.getExt();
            }
            // Extension values default to empty strings, so this block runs only when mpl_id has
            // text. In that case mpl_playType and mpl_award_type must hold integer text, because
            // they are parsed with Integer.parseInt.
            if(StringUtils.isNotEmpty(context.getExtendValue("mpl_id","").toString())) {
                bundle.putString("mpl_game_id", context.getExtendValue("mpl_game_id", "").toString());
                bundle.putString("mpl_id", context.getExtendValue("mpl_id", "").toString());
                bundle.putInt("mpl_playType", Integer.parseInt(context.getExtendValue("mpl_playType", "").toString()));
                bundle.putInt("mpl_award_type", Integer.parseInt(context.getExtendValue("mpl_award_type", "").toString()));
                bundle.putString("key_activity", context.getExtendValue("key_activity", "").toString());
            }
            msg.setData(bundle);
            msg.what = BaseMsgDef.MSG_OPEN_SINGLE_GAME_LIST_WINDOW;
            sendMessage(msg);
        } else {
            // A null context throws only in debuggable builds; otherwise the call does nothing.
            if (RuntimeContext.sIsDebuggable) {
                throw new IllegalArgumentException("SingleGameSelector toSelectPage argument can not be null.");
            }
        }
    }
}
