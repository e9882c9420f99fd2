/*
 * Handles a local emoji tap. It reports the click and shows the emoji at position 0 at once, then
 * on a worker thread sends it to the other side and reports the honor task the first time the
 * controller sends one.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import com.google.gson.Gson;
import com.yy.appbase.service.IHonorService;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.json.JsonParser;
import com.yy.game.bean.EmojiBean;
import com.yy.game.module.gameroom.ifgame.EmotionSendListener;
import com.yy.hiyo.game.service.IGameMessageService;

class EmojiSendListener implements EmotionSendListener {
    final GameResultWindowController view;

    EmojiSendListener(GameResultWindowController view) {
        this.view = view;
    }

    @Override
    public void onSendEmotionClick(final EmojiBean bean) {
        view.reportEvent("emoji_click");
        MLog.debug("GameResultAiPresenter", "onSendEmotionClick");
        if (view.listener != null) {
            view.listener.showEmoji(bean, 0);
        }
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                // Game mode 7 broadcasts the emoji JSON to the room id; other modes send it
                // directly to the opponent's uid and send nothing when there is no opponent.
                if (view.roomProvider.getRoomData().getGameInfo().getGameMode() == 7) {
                    IGameMessageService gameMessageService = view.getServiceManager().getService(IGameMessageService.class);
                    gameMessageService.sendMsgReqBroadcast(JsonParser.toJson(bean), view.roomProvider.getRoomData().getRoomid(), 1L);
                } else {
                    if (view.roomProvider.getRoomData().getOtherInfo() != null) {
                        IGameMessageService gameMessageService = view.getServiceManager().getService(IGameMessageService.class);
                        gameMessageService.sendMsgReqUnio(new Gson().toJson(bean, EmojiBean.class), view.roomProvider.getRoomData().getOtherInfo().getUid(), 1L);
                    }
                }
                // The flag is kept on the controller, so repeated emoji sends report the honor
                // task only the first time.
                if (!view.emojiHonorReported) {
                    IHonorService honorService = view.getServiceManager().getService(IHonorService.class);
                    honorService.reportSendEmojHonorTask();
                    view.emojiHonorReported = true;
                }

            }
        });
    }
}
