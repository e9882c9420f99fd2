/*
 * Requests the cooperation ranking for the current game from the server, sending the opponent's
 * uid, the game id and the controller's score. The ranking reaches the listener only if it belongs
 * to the game still shown.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.http.BaseResponseBean;
import com.yy.appbase.http.HttpUtil;
import com.yy.appbase.http.INetRespCallback;
import com.yy.base.logger.MLog;
import com.yy.game.bean.GameCooperationRank;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

class CooperationRankTask implements Runnable {
    final GameResultWindowController view;

    CooperationRankTask(GameResultWindowController view) {
        this.view = view;
    }

    @Override
    public void run() {
        // All values are sent as strings, so a score of 120 is sent as "120". The opponent info
        // and game info must be non-null here, as nothing guards them.
        Map<String, String> params = new HashMap<>();
        params.put("otherUid", view.roomProvider.getRoomData().getOtherInfo().getUid() + "");
        params.put("gid", view.roomProvider.getRoomData().getGameInfo().getGid());
        params.put("score", view.score + "");
        HttpUtil.httpReq(UriProvider.getCooperationRank(), params, 1,
                new INetRespCallback<GameCooperationRank>() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        // Errors are only logged; nothing is shown to the user.
                        MLog.info("GameResultWindowController", "getCooperationRank:再次重试失败" + e.toString());
                    }

                    @Override
                    public void onResponse(String response, BaseResponseBean<GameCooperationRank> res, int id) {
                        if (res.isSuccess()) {
                            if (view.listener != null) {
                                // The response gid is compared with the gid read again at response
                                // time, so a ranking for a different game is logged and dropped
                                // instead of shown.
                                if (res.data.gid != null && res.data.gid.equals(view.roomProvider.getRoomData().getGameInfo().getGid())) {
                                    view.listener.showCooperationRank(res.data);
                                } else {
                                    MLog.info("GameResultWindowController", "获取到的服务端的gid:" + res.data.gid + ", 实际上的gid:" + view.roomProvider.getRoomData().getGameInfo().getGid());
                                }
                            }
                        }
                    }
                });
    }
}
