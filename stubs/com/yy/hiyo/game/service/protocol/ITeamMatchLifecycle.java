// Stand-in for the host app's game protocol (com.yy.hiyo.game.service.protocol): the events of one team match.
package com.yy.hiyo.game.service.protocol;

import com.yy.hiyo.game.service.bean.GameTeamMatchContext;

public interface ITeamMatchLifecycle {
    void onPrepareTeamMatch(GameTeamMatchContext context);

    void onTeamReady(String teamId);

    void onTeamMatchFinish(GameTeamMatchContext context);

    void onDestroy();
}
