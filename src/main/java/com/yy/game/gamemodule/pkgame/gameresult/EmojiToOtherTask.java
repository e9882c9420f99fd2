/*
 * Shows an emoji received from another user at position 1, but only when the sender uid equals the
 * current opponent's uid; parsing happens on the calling thread and display on the main thread.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;

class EmojiToOtherTask implements Runnable {
    final GameResultWindowController view;
    final long uid;
    final String json;

    EmojiToOtherTask(GameResultWindowController view, long uid, String json) {
        this.view = view;
        this.uid = uid;
        this.json = json;
    }

    @Override
    public void run() {
        // A null anywhere in the provider chain, or a different sender, drops the emoji without
        // parsing it.
        if (null != view.roomProvider && null != view.roomProvider.getRoomData() && view.roomProvider.getRoomData().getOtherInfo() != null && uid == view.roomProvider.getRoomData().getOtherInfo().getUid()) {
            final EmojiBean bean = JsonParser.parseJsonObject(json, EmojiBean.class);
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    if (view.listener != null) {
                        view.listener.showEmoji(bean, 1);
                    }
                }
            });
        }
    }
}
