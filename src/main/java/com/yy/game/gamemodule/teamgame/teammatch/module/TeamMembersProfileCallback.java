/*
 * Takes the result of a profile lookup for a list of team members and rebuilds the controller's
 * mTeamUserInfos in that list's order, then asks the controller to display it. On failure it fills
 * the list with uid-only placeholders, shows those, and retries the lookup once, but only while
 * the requested members still match the current team. The controller's mLoadUserRetryCount limits
 * this to one retry per run of failures.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.appbase.service.callback.OnProfileCallback;
import com.yy.base.logger.MLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.hiyo.game.base.TeamUserInfo;

import java.util.List;

class TeamMembersProfileCallback implements OnProfileCallback {
    final List teamUserInfos;
    final TeamMatchWindowController controller;

    TeamMembersProfileCallback(TeamMatchWindowController teamMatchWindowController, List teamUserInfos) {
        this.controller = teamMatchWindowController;
        this.teamUserInfos = teamUserInfos;
    }

    public void onSuccess(int id, List<UserInfoKS> userInfoKSList) {
        MLog.info("TeamMatchWindowController", "load user info success");
        if (this.controller.mTeamMatchWindow != null) {
            // A success resets the retry counter, so a later failure may retry again.
            this.controller.mLoadUserRetryCount = 0;
            // A null profile list leaves mTeamUserInfos and the display unchanged, though the
            // counter is still reset.
            if (userInfoKSList != null) {
                this.controller.mTeamUserInfos.clear();
                // Order follows the requested members, not the returned list. Each member is found
                // by uid with a linear scan; for example, 3 members and 3 profiles take up to 9
                // comparisons.
                for (int index = 0; index < this.teamUserInfos.size(); index++) {
                    TeamUserInfo teamUserInfo = (TeamUserInfo) this.teamUserInfos.get(index);
                    UserInfoKS info = null;
                    for (UserInfoKS item : userInfoKSList) {
                        if (teamUserInfo.getUid() == item.getUid()) {
                            info = item;
                            break;
                        }
                    }
                    // A member with no returned profile gets an empty UserInfoKS carrying only its
                    // uid, so the result always has one entry per requested member.
                    if (info == null) {
                        info = new UserInfoKS();
                        info.uid = teamUserInfo.getUid();
                    }
                    this.controller.mTeamUserInfos.add(info);
                }
                this.controller.updateUserInfos(this.controller.mTeamUserInfos);
            }
        }
    }

    public void onFail(int id, String msg, String response) {
        if (this.controller.mTeamMatchWindow != null) {
            MLog.info("TeamMatchWindowController", "load user info failed, msg = %s", msg);
            // The fallback runs only if the request list is non-empty and team info for mTeamId
            // can be fetched.
            if (this.teamUserInfos.size() > 0 && this.controller.mTeamServices != null && this.controller.mTeamServices.getTeamRoomModel() != null && this.controller.mTeamServices.getTeamRoomModel().getTeamInfo(this.controller.mTeamId) != null) {
                List<TeamUserInfo> curTeamUserInfos = this.controller.mTeamServices.getTeamRoomModel().getTeamInfo(this.controller.mTeamId).getTeamUserInfoList();
                // Equality with the current member list discards stale failures: if the team
                // changed since the request, nothing is updated or retried.
                if (curTeamUserInfos != null && this.teamUserInfos.equals(curTeamUserInfos)) {
                    this.controller.mTeamUserInfos.clear();
                    for (int index = 0; index < curTeamUserInfos.size(); index++) {
                        TeamUserInfo teamUserInfo = curTeamUserInfos.get(index);
                        UserInfoKS info = new UserInfoKS();
                        info.uid = teamUserInfo.getUid();
                        this.controller.mTeamUserInfos.add(info);
                    }
                    // The update is posted to the main thread here, whereas the success path calls
                    // updateUserInfos directly.
                    YYTaskExecutor.postToMainThread(new Runnable() {
                        @Override
                        public void run() {
                            TeamMembersProfileCallback.this.controller.updateUserInfos(TeamMembersProfileCallback.this.controller.mTeamUserInfos);
                        }
                    });
                    // The retry runs only when the counter is 0. It is incremented before
                    // loadUserInfos, so a second failure in a row shows placeholders without
                    // retrying.
                    if (this.controller.mLoadUserRetryCount == 0) {
                        this.controller.mLoadUserRetryCount++;
                        this.controller.loadUserInfos(this.teamUserInfos);
                    }
                }
            }
        }
    }

    public int id() {
        return 0;
    }
}
