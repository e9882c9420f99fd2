/*
 * Handles notice that a team match was cancelled. When the member who cancelled is someone other
 * than the logged-in user, it fetches that member's profile and, if the match window is still
 * open, shows an error toast whose text the controller builds from that profile. A cancel by the
 * current user, or one without member info, shows nothing.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.kvomodule.KvoModuleManager;
import com.yy.appbase.kvomodule.module.UserInfoModule;
import com.yy.appbase.service.callback.OnProfileCallback;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.logger.MLog;
import com.yy.game.gamemodule.teamgame.teammatch.protocol.callback.MatchCancelCallback;
import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

class TeamMatchWindowController$12 implements MatchCancelCallback {
    final TeamMatchWindowController this$0;

    TeamMatchWindowController$12(TeamMatchWindowController teamMatchWindowController) {
        this.this$0 = teamMatchWindowController;
    }

    @Override
    public void onMatchCancelled(String gid, String token, final TeamUserInfo teamUserInfo) {
        // Skipped when teamUserInfo is null or its uid equals AccountUtil.getUid(), so users never
        // get a toast about their own cancel.
        if (!(teamUserInfo == null || teamUserInfo.getUid() == AccountUtil.getUid())) {
            ((UserInfoModule) KvoModuleManager.getModule(UserInfoModule.class)).getUserInfo(teamUserInfo.getUid(), new OnProfileCallback() {
                public void onSuccess(int i, List<UserInfoKS> list) {
                    // The profile arrives asynchronously, and the window check drops the result if
                    // the window closed meanwhile. Only the first entry of a non-empty list is
                    // used.
                    if (TeamMatchWindowController$12.this.this$0.mTeamMatchWindow != null) {
                        if (list != null && list.size() > 0) {
                            UserInfoKS userInfo = (UserInfoKS) list.get(0);
                            TopToastUtils.showErrorToast(TeamMatchWindowController.access$2200(TeamMatchWindowController$12.this.this$0, userInfo), 0);
                        }
                    }
                }

                public void onFail(int i, String s, String s1) {
                    if (TeamMatchWindowController$12.this.this$0.mTeamMatchWindow != null) {
                        // A failed lookup is only logged; no toast is shown.
                        MLog.info("TeamMatchWindowController", "get cancelled match userinfo failed", new Object[0]);
                    }
                }

                public int id() {
                    return 0;
                }
            });
        }
    }
}
