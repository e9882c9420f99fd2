/*
 * Parses a received emoji JSON on the calling thread, then on the main thread shows it in the seat
 * of whichever of the four result users has the given uid.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;

class EmojiResultTask implements Runnable {
    final GameResultWindowController view;
    final String json;
    final long uid;

    EmojiResultTask(GameResultWindowController view, String json, long uid) {
        this.view = view;
        this.json = json;
        this.uid = uid;
    }

    @Override
    public void run() {
        EmojiBean emoji = JsonParser.parseJsonObject(json, EmojiBean.class);
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (view.listener != null) {
                    // Seats are tried first to fourth and map to positions 0 to 3; the first match
                    // wins, and a uid matching no user shows nothing. Users are read when the
                    // posted runnable runs, not when the JSON was parsed.
                    if (view.firstUser != null && view.firstUser.uid == uid) {
                        view.listener.showEmoji(emoji, 0);
                    } else if (view.secondUser != null && view.secondUser.uid == uid) {
                        view.listener.showEmoji(emoji, 1);
                    } else if (view.thirdUser != null && view.thirdUser.uid == uid) {
                        view.listener.showEmoji(emoji, 2);
                    } else if (view.fourthUser != null && view.fourthUser.uid == uid) {
                        view.listener.showEmoji(emoji, 3);
                    }
                }
            }
        });
    }
}
