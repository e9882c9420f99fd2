/*
 * Three listener interfaces for the team protocol's leave, invite-reply and rematch answers. Their
 * failure methods carry back the request's team, invite or game keys.
 */
package com.yy.game.gamemodule.teamgame.teammatch.protocol;

import com.yy.game.gamemodule.teamgame.teammatch.model.TeamInfo;

/**
 * Listeners of the team protocol answers that carry the request's own keys back.
 */
public final class TeamProtocolCallbacks {
    private TeamProtocolCallbacks() {
    }

    public interface LeaveTeamListener {
        void onSuccess(String teamId);

        void onFailed(String teamId, long code);
    }

    public interface InviteAcceptListener {
        void onSuccess(String teamId, long inviteUid, boolean accept, int template);

        /**
         * The failure repeats the accept flag but not the template, which only a success carries.
         */
        void onFailed(String teamId, long inviteUid, boolean accept, long code);
    }

    public interface PlayAgainListener {
        void onSuccess(TeamInfo teamInfo, long heartbeatSeconds);

        void onFailed(String gid, String roomId, long code);
    }
}
