/*
 * Shows another user's profile card through the user-info service, and closes its dialog when a
 * game exits. The constructor registers a lifecycle listener with the game-center service.
 * showUserCard picks the card's orientation from the game's screen direction, and dismissDialog
 * closes whatever the dialog link manager is showing.
 */
package com.yy.game.gamemodule.dogame;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.core.DefaultController;
import com.yy.appbase.service.IUserInfoService;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameCenterService;
import com.yy.hiyo.game.service.bean.GamePlayContext;
import com.yy.hiyo.game.service.protocol.GameLifeWrapper;
import com.yy.hiyo.game.service.protocol.IGameLifecycle;

/**
 * 个人信息卡片
 */
public class UserProfileController extends DefaultController {

    private GameInfo gameInfo;

    public UserProfileController(Environment environment) {
        super(environment);
        // Field initializers run before the constructor body, so the listener declared below is
        // already non-null when it is registered here.
        getServiceManager().getService(IGameCenterService.class).registerGameLifecycle(gameLifecycle);
    }

    private IGameLifecycle gameLifecycle = new GameLifeWrapper() {
        @Override
        public void onGameExited(GamePlayContext context, int gameid) {
            super.onGameExited(context, gameid);
            // Any open profile card is closed once the game is left.
            dismissDialog();
        }
    };

    public void showUserCard(long uid, GameInfo gameInfo) {
        if (gameInfo == null) {
            return ;
        }

        // The current account's own uid never gets a card.
        if (uid == AccountUtil.getUid()) {
            return ;
        }
        this.gameInfo = gameInfo;
        // Screen direction 2 maps to 0 and any other value maps to 1: for example, 2 gives 0 and 1
        // gives 1.
        int screenDire = gameInfo.getScreenDire() == 2 ? 0 : 1;
        getServiceManager().getService(IUserInfoService.class).showProfileCard(mContext, screenDire, uid, null, true);
    }

    public void dismissDialog() {
        mDialogLinkManager.dismissDialog();
    }
}
