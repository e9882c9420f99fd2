/*
 * Builds the team-match services for one game and exposes them through a single callback.
 * initServices reads the game info and multi-mode code from the context. It creates new barrage,
 * room and invite services, plus a TeamMultiGameProvider for that game id and code, and stores
 * them in inherited fields. It then wraps all four in serviceCallback. The invite service's share
 * provider asks gameProvider for share info each time it is called. initServices must run before
 * any of these fields or the callback are used, and each later call replaces every service with a
 * new instance.
 */
package com.yy.game.gamemodule.teamgame.teammatch.provider;

import com.yy.framework.core.Environment;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.base.TeamMatchDataModel;
import com.yy.game.gamemodule.teamgame.teammatch.service.ITeamInviteService;
import com.yy.game.gamemodule.teamgame.teammatch.service.ITeamRoomService;
import com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamGameBarrageController;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamInviteServicesController;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamRoomController;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.bean.GameTeamMatchContext;
import com.yy.hiyo.share.base.IIntlShareService;

public class TeamGameMatchController extends BaseTeamMatchProvider {

    /**
     * Null until initServices runs. The invite share provider and the callback read it through
     * this field when they are called.
     */
    TeamMultiGameProvider gameProvider;

    public TeamGameMatchController(Environment environment, TeamMatchDataModel dataModel) {
        super(environment, dataModel);
    }

    @Override
    public void initServices(GameTeamMatchContext gameTeamContext) {

        GameInfo gameInfo = gameTeamContext.getGameInfo();
        // Becomes the provider's starting sub mode, which picks the config template and the game
        // mode it reports.
        int multiModeId = gameTeamContext.getMultiModeCode();
        //初始化弹幕服务
        barrageService = new TeamGameBarrageController();
        //初始化队伍房服务
        roomService = new TeamRoomController(mEnvironment);
        //初始化游戏的详细信息
        gameProvider = new TeamMultiGameProvider(getEnvironment(), gameInfo.getGid(), R.drawable.bc, multiModeId);
        //初始化游戏相关服务
        inviteService = new TeamInviteServicesController(
                new com.yy.game.gamemodule.teamgame.teammatch.base.IInviteShareProvider() {
                    @Override
                    public ShareInfo getInviteShareInfo() {
                        // Reads gameProvider when the method is called, so it returns the cached
                        // ShareInfo of whatever provider the field holds at that time.
                        return gameProvider.getShareInfo();
                    }

                    @Override
                    public IIntlShareService getShareService() {
                        return getServiceManager().getService(IIntlShareService.class);
                    }
                }, getServiceManager());
        // Must run right after construction so the invite service has this controller's data model
        // before any invite work begins.
        inviteService.setDataModel(dataModel);
        //初始化回调接口
        serviceCallback = new com.yy.game.gamemodule.teamgame.teammatch.service.ITeamServiceCallback() {
            @Override
            public com.yy.game.gamemodule.teamgame.teammatch.service.ITeamBarrageService getBarrageService() {
                return barrageService;
            }

            @Override
            public ITeamInviteService getInviteService() {
                return inviteService;
            }

            @Override
            public ITeamRoomService getRoomService() {
                return roomService;
            }

            // 拿到游戏信息接口
            @Override
            public com.yy.game.gamemodule.teamgame.teammatch.service.ITeamGameInfoProvider getGameInfoProvider() {
                return gameProvider;
            }

        };

    }


}
