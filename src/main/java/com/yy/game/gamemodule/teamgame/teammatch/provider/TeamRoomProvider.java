/*
 * Wires the team-room services for one game: init builds barrage, room, game and invite
 * controllers and exposes them through teamServices, an ITeamServices inherited from
 * BaseTeamProvider. The invite controller gets its invite info from the game controller and its
 * share service from the service manager. Game events reaching teamEventListener are forwarded as
 * actions to the room controller. destroy releases the invite, room and barrage controllers and
 * sets their fields to null, so init must run before the services are used and destroy ends their
 * use.
 */
package com.yy.game.gamemodule.teamgame.teammatch.provider;

import com.yy.framework.core.Environment;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.callback.TeamGameListener;
import com.yy.game.gamemodule.teamgame.teammatch.callback.TeamInviteDelegate;
import com.yy.game.gamemodule.teamgame.teammatch.callback.TeamReporter;
import com.yy.game.gamemodule.teamgame.teammatch.model.invite.TeamInviteInfo;
import com.yy.game.gamemodule.teamgame.teammatch.module.BaseTeamProvider;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamGameBarrageController;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamRoomController;
import com.yy.game.gamemodule.teamgame.teammatch.service.ITeamBarrageService;
import com.yy.game.gamemodule.teamgame.teammatch.service.ITeamGameService;
import com.yy.game.gamemodule.teamgame.teammatch.service.ITeamInviteService;
import com.yy.game.gamemodule.teamgame.teammatch.service.ITeamRoomService;
import com.yy.game.gamemodule.teamgame.teammatch.service.ITeamServices;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.share.base.IIntlShareService;

public class TeamRoomProvider extends BaseTeamProvider {


    /**
     * Set in init and cleared in destroy; both teamServices and teamEventListener read it.
     */
    TeamRoomController roomController;
    ITeamInviteService inviteController;
    ITeamBarrageService barrageController;
    /**
     * Built in init with the game's id; the invite delegate reads invite info from it on demand.
     */
    TeamGameController gameController;

    /**
     * Only hands environment and reporter to the base class; the controllers are created later in
     * init.
     */
    public TeamRoomProvider(Environment environment, TeamReporter teamReporter) {
        super(environment, teamReporter);
    }

    @Override
    public void init(GameTeamMatchContext ctx) {
        // ctx must carry a GameInfo, since its gid is read below without a null check.
        GameInfo gameInfo = ctx.getGameInfo();
        //创建默认的弹幕、房间的Controller
        barrageController = new TeamGameBarrageController();
        roomController = new TeamRoomController(mEnvironment);
        //创建游戏的Controller
        gameController = new TeamGameController(getEnvironment(), gameInfo.getGid(), R.drawable.bc);
        //获取分享Sdk
        inviteController = new TeamInviteServicesController(new TeamInviteDelegate() {
            @Override
            public TeamInviteInfo getInviteInfo() {
                return gameController.getInviteInfo();
            }

            @Override
            public IIntlShareService getShareService() {
                return getServiceManager().getService(IIntlShareService.class);
            }
        }, getServiceManager());
        // 监听游戏事件
        inviteController.setGameListener(teamEventListener);

        //主要的服务
        teamServices = new ITeamServices() {
            @Override
            public ITeamBarrageService getBarrageService() {
                return barrageController;
            }

            @Override
            public ITeamInviteService getInviteService() {
                return inviteController;
            }

            @Override
            public ITeamRoomService getRoomService() {
                return roomController;
            }

            @Override
            public ITeamGameService getGameService() {
                return gameController;
            }
        };

    }

    @Override
    public void destroy() {
        // Each controller is released once and then nulled, so a second destroy call skips it.
        if (inviteController != null) {
            inviteController.release();
            inviteController = null;
        }
        if (roomController != null) {
            roomController.destroy();
            roomController = null;
        }
        if (barrageController != null) {
            barrageController.destroy();
            barrageController = null;
        }
    }

    /**
     * This field initializer runs during construction, before init, so the listener already exists
     * when init passes it to the invite controller.
     */
    TeamGameListener teamEventListener = new TeamGameListener() {


        @Override
        public void onGameEvent(long stage, String action, GameInfo page) {
            // The guard keeps events that arrive after destroy, when roomController is null, from
            // failing; stage and page are not used, only the action.
            if (roomController != null) {
                roomController.onGameAction(action);
            }
        }
    };


}
