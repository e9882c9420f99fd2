/*
 * Continues the match button flow after the current user's coin check. On a coin game it shows the
 * user's balance, then, when the check status is 1, collects the team's member uids and either
 * starts matching at once or first sends a second coin check for the other members. Matching
 * begins only through startMatch, either here or in the nested callback once the others' check
 * comes back with status 1.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.callback.ICommonCallback;
import com.yy.base.featurelog.FeatureLog;
import com.yy.base.logger.MLog;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;
import com.yy.game.gamemodule.teamgame.teammatch.provider.TeamRoomDataModel;
import com.yy.game.msg.GameMsgDef;
import com.yy.hiyo.game.base.TeamUserInfo;
import com.yy.hiyo.game.base.bean.CheckGoinConifg;

import java.util.ArrayList;
import java.util.List;

class TeamMatchWindowController$14 implements ICommonCallback<CheckGoinConifg> {
    final TeamMatchWindowController this$0;

    TeamMatchWindowController$14(TeamMatchWindowController teamMatchWindowController) {
        this.this$0 = teamMatchWindowController;
    }

    @Override
    public void onSuccess(CheckGoinConifg config, Object... objs) {
        Object[] objArr = new Object[1];
        // A null config is logged as status 0.
        objArr[0] = Integer.valueOf(config == null ? 0 : config.status);
        FeatureLog.i("FTGameCoins", "TeamMatchWindowController onMatchClicked MSG_CHECK_SELF_COIN_ENOUGH success state: %s", objArr);
        // If the window has already closed, nothing more happens: no coin display and no match.
        if (this.this$0.mTeamMatchWindow == null) {
            FeatureLog.i("FTGameCoins", "TeamMatchWindowController onMatchClicked MSG_CHECK_SELF_COIN_ENOUGH, mTeamMatchWindow = null", new Object[0]);
            return;
        }
        // The balance is read synchronously and shown only when the reply is a Long and
        // mIsCoinGame is set.
        Object userCoin = this.this$0.sendMessageSync(GameMsgDef.MSG_GET_SELF_COIN);
        if ((userCoin instanceof Long) && this.this$0.mIsCoinGame) {
            this.this$0.mTeamMatchWindow.showCoinInfo(ResourceUtils.getString((int) R.string.bX), ((Long) userCoin).longValue(), 0, false);
        }
        // A null config or any status other than 1 ends the flow here without starting a match.
        if (config != null && config.status == 1) {
            TeamInfo teamInfo = TeamRoomDataModel.instance.getTeamInfo(this.this$0.mTeamId);
            if (teamInfo != null) {
                List uids = new ArrayList();
                // Null entries in the member list are skipped, so they are never sent to the coin
                // check.
                for (TeamUserInfo teamUserInfo : teamInfo.getTeamUserInfoList()) {
                    if (teamUserInfo != null) {
                        uids.add(Long.valueOf(teamUserInfo.getUid()));
                    }
                }
                // This is false only when the list holds just the current user. For example, [me]
                // goes to the else branch and starts at once, while [me, 42] removes me and checks
                // [42].
                if (uids.size() != 1 || !uids.contains(Long.valueOf(AccountUtil.getUid()))) {
                    uids.remove(Long.valueOf(AccountUtil.getUid()));
                    MLog.error("TeamMatchWindowController", "check other coins:%s", uids);
                    // A list that is empty after removing self starts the match directly. For
                    // example, a team whose entries were all null gives [], whose size is not 1,
                    // so it lands here.
                    if (uids.isEmpty()) {
                        this.this$0.startMatch();
                        return;
                    }
                    // The nested callback acts only on a non-null config: status 1 starts the
                    // match, and any other status shows a toast. A failure does nothing.
                    this.this$0.sendMessage(GameMsgDef.MSG_CHECK_USERS_COIN_ENOUGH, -1, -1, new CheckGoinConifg(new ICommonCallback<CheckGoinConifg>() {
                        @Override
                        public void onSuccess(CheckGoinConifg config, Object... objs) {
                            if (config != null) {
                                MLog.info("TeamMatchWindowController", "check opponent user coins back,status:%d", Integer.valueOf(config.status));
                                if (config.status == 1) {
                                    TeamMatchWindowController$14.this.this$0.startMatch();
                                } else {
                                    ToastUtils.showToast(TeamMatchWindowController$14.this.this$0.mContext, ResourceUtils.getString(R.string.ce), 0);
                                }
                            }
                        }

                        @Override
                        public void onFail(int errorCode, String msg, Object... objs) {
                        }
                    }, this.this$0.mGameInfo, uids));
                } else {
                    this.this$0.startMatch();
                }
            } else {
                // Without team info the match is not started; it is only logged.
                MLog.error("TeamMatchWindowController", "team info null, match fail!", new Object[0]);
            }
        }
    }

    @Override
    public void onFail(int errorCode, String msg, Object... objs) {
        // A failed self check is only logged and no match starts.
        FeatureLog.i("FTGameCoins", "TeamMatchWindowController onMatchClicked MSG_CHECK_SELF_COIN_ENOUGH failed", new Object[0]);
    }
}
