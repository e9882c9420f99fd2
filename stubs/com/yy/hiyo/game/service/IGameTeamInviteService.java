// Stand-in for the host app's team invite service (com.yy.hiyo.game.service): invites a friend to
// a team through a chat message.
package com.yy.hiyo.game.service;

import com.yy.appbase.service.IService;

public interface IGameTeamInviteService extends IService {
    void teamInviteByIm(String gid, String teamId, int teamTemplate, long uid);
}
