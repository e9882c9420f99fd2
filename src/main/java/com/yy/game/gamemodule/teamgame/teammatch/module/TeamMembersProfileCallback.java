package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.callback.OnProfileCallback;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

/**
 * Fills mTeamUserInfos with profiles for the requested team members.
 */
class TeamMembersProfileCallback implements OnProfileCallback {
    final List val$teamUserInfos;
    final TeamMatchWindowController this$0;

    TeamMembersProfileCallback(TeamMatchWindowController teamMatchWindowController, List list) {
        this.this$0 = teamMatchWindowController;
        this.val$teamUserInfos = list;
    }

    public void onSuccess(int i, List<UserInfoKS> list) {
        MLog.info("TeamMatchWindowController", "load user info success");
        if (this.this$0.mTeamMatchWindow != null) {
            // A success resets the retry counter, so a later failure may retry once again.
            this.this$0.mLoadUserRetryCount = 0;
            if (list != null) {
                this.this$0.mTeamUserInfos.clear();
                // Order follows the requested team list, not the server list. Members with no
                // profile get a stub holding only the uid.
                for (int index = 0; index < this.val$teamUserInfos.size(); index++) {
                    TeamUserInfo teamUserInfo = (TeamUserInfo) this.val$teamUserInfos.get(index);
                    UserInfoKS info = null;
                    for (UserInfoKS item : list) {
                        if (teamUserInfo.getUid() == item.getUid()) {
                            info = item;
                            break;
                        }
                    }
                    if (info == null) {
                        info = new UserInfoKS();
                        info.uid = teamUserInfo.getUid();
                    }
                    this.this$0.mTeamUserInfos.add(info);
                }
                this.this$0.updateUserInfos(this.this$0.mTeamUserInfos);
            }
        }
    }

    public void onFail(int i, String s, String s1) {
        if (this.this$0.mTeamMatchWindow != null) {
            MLog.info("TeamMatchWindowController", "load user info failed, msg = %s", s);
            // On failure, fallbacks are applied only if the requested list still equals the
            // current team, so a stale request changes nothing.
            if (this.val$teamUserInfos.size() > 0 && this.this$0.mTeamServices != null && this.this$0.mTeamServices.getTeamRoomModel() != null && this.this$0.mTeamServices.getTeamRoomModel().getTeamInfo(this.this$0.mTeamId) != null) {
                List<TeamUserInfo> curTeamUserInfos = this.this$0.mTeamServices.getTeamRoomModel().getTeamInfo(this.this$0.mTeamId).getTeamUserInfoList();
                if (curTeamUserInfos != null && this.val$teamUserInfos.equals(curTeamUserInfos)) {
                    this.this$0.mTeamUserInfos.clear();
                    for (int i2 = 0; i2 < curTeamUserInfos.size(); i2++) {
                        TeamUserInfo teamUserInfo = (TeamUserInfo) curTeamUserInfos.get(i2);
                        // Uid-only stubs keep the member slots visible until profiles load.
                        UserInfoKS info = new UserInfoKS();
                        info.uid = teamUserInfo.getUid();
                        this.this$0.mTeamUserInfos.add(info);
                    }
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            TeamMembersProfileCallback.this.this$0.updateUserInfos(TeamMembersProfileCallback.this.this$0.mTeamUserInfos);
                        }
                    });
                    // Only one retry per success: the counter goes from 0 to 1 and is not reset
                    // here.
                    if (this.this$0.mLoadUserRetryCount == 0) {
                        TeamMatchWindowController teamMatchWindowController = this.this$0;
                        teamMatchWindowController.mLoadUserRetryCount++;
                        this.this$0.loadUserInfos(this.val$teamUserInfos);
                    }
                }
            }
        }
    }

    public int id() {
        return 0;
    }
}
