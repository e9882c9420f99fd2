/*
 * Two-step coin check before a rematch. The player's own coin status arrives first, and if it is 1
 * the opponent's uid is sent in a second CHECK_COINS_ENOUGH request whose answer decides whether
 * onEnough runs. A failed call, a null result, a self status of 2 or an opponent status other than
 * 1 moves the controller's inviteState from 1 back to 0; any other inviteState is left as it is.
 * Both callbacks share the controller's inviteState and roomProvider.
 */
package com.yy.game.gamemodule.pkgame.gameresult;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.base.logger.MLog;
import com.yy.game.message.GameMessageDef;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;
import com.yy.hiyo.game.base.bean.GameInfo;

import java.util.ArrayList;
import java.util.List;

class CoinCheckCallback implements ICommonCallback<CheckGoinConifg> {
    final GameResultWindowController view;
    /**
     * Runs only when both the self check and the opponent check report status 1.
     */
    final Runnable onEnough;
    final GameInfo gameInfo;

    CoinCheckCallback(GameResultWindowController view, Runnable onEnough, GameInfo gameInfo) {
        this.view = view;
        this.onEnough = onEnough;
        this.gameInfo = gameInfo;
    }

    @Override
    public void onFail(int code, String msg, Object... ex) {
        MLog.info("GameResultWindowController", "check self coins back fail!!!,code:%d, msg:%s", code, msg);
        // Only state 1 is lowered to 0; other values are kept.
        if (view.inviteState == 1) {
            view.inviteState = 0;
        }
    }

    @Override
    public void onSuccess(CheckGoinConifg data, Object... ex) {
        handleCheck(data, ex);
    }

    public void handleCheck(CheckGoinConifg data, Object... ex) {
        if (null != data) {
            if (data.status == 1) {
                MLog.info("GameResultWindowController", "self enough ,check opposite");
                // uid stays 0 if any link in the provider chain is null, and 0 ends the check
                // without touching inviteState, so a state of 1 stays set.
                long uid = 0L;
                if (view.roomProvider != null && view.roomProvider.getRoomData() != null && view.roomProvider.getRoomData().getOtherInfo() != null) {
                    uid = view.roomProvider.getRoomData().getOtherInfo().getUid();
                }
                if (uid == 0L) {
                    MLog.info("GameResultWindowController", "uid = 0，retrurn ！！！");
                    return;
                }
                List<Long> list = new ArrayList<>();
                list.add(uid);

                // The opponent check reuses the same game info and passes a one-element uid list;
                // its answer is handled in handleOpponent.
                view.sendMessage(GameMessageDef.CHECK_COINS_ENOUGH, -1, -1, new CheckGoinConifg(new ICommonCallback<CheckGoinConifg>() {
                    @Override
                    public void onFail(int code, String msg, Object... ex) {
                        if (view.inviteState == 1) {
                            view.inviteState = 0;
                        }
                    }

                    @Override
                    public void onSuccess(CheckGoinConifg data, Object... ex) {
                        handleOpponent(data, ex);
                    }

                    public void handleOpponent(CheckGoinConifg data, Object... ex) {
                        if (null != data) {
                            MLog.info("GameResultWindowController", "check opponent user coins back,status:%d", data.status);
                            if (data.status == 1) {
                                onEnough.run();
                            } else {
                                // The opponent lacks coins: the controller is told through
                                // onCoinsReturned before the state reset.
                                view.onCoinsReturned();
                                if (view.inviteState == 1) {
                                    view.inviteState = 0;
                                }
                            }
                        } else {
                            if (view.inviteState == 1) {
                                view.inviteState = 0;
                            }
                        }
                    }
                }, gameInfo, list));
            } else if (data.status == 2) {
                // Status 2 resets the state; a status other than 1 or 2 only reaches the log line
                // below.
                if (view.inviteState == 1) {
                    view.inviteState = 0;
                }
            }
            // Logged for every non-null self result, including status 1 once the opponent request
            // has been issued.
            MLog.info("GameResultWindowController", "check self coins back,status:%d", data.status);
        } else {
            if (view.inviteState == 1) {
                view.inviteState = 0;
            }
        }
    }
}
