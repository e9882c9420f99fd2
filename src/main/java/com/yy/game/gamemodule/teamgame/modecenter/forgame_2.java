package com.yy.game.gamemodule.teamgame.modecenter;

import com.yy.appbase.core.DefaultController;
import com.yy.framework.core.Environment;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.game.gamemodule.teamgame.modecenter.intgame.ModeCenterCallbacks;
import com.yy.game.gamemodule.teamgame.modecenter.intgame.ModeCenterView;
import com.yy.game.gamemodule.teamgame.modecenter.model.GameModeItem;
import com.yy.game.gamemodule.teamgame.modecenter.model.InviteShareBundle;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeCenterAction;
import com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem;
import com.yy.game.gamemodule.teamgame.teammatch.service.TeamServiceManager;
import com.yy.hiyo.game.base.gamemode.MultiModeInfo;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

/**
 * The mode center of a multi-mode team game (the keyword side of ModeCenterController): shows the
 * game's modes in a ModeCenterView and tells the listener which mode or action was picked.
 */
public class forgame_2 extends DefaultController implements ModeCenterCallbacks {
    private final ifgame_2 context;
    private final TeamServiceManager services;
    private final dogame_2 listener;
    private ModeCenterView window;

    public forgame_2(Environment environment, ifgame_2 context, TeamServiceManager services, dogame_2 listener) {
        super(environment);
        this.context = context;
        this.services = services;
        this.listener = listener;
    }

    /** Shows the mode center. */
    public void dogame() {
        MultiModeInfo modes = context.dogame().getMultiModeInfo();
        window = new ModeCenterView(mContext, this, "ModeCenter");
        window.setBackground(modes.bgColor, modes.matchBgUrl);
        InviteShareBundle bundle = new InviteShareBundle();
        if (services != null && services.ifgame() != null) {
            bundle.setContainer(services.ifgame().getInviteContainer());
            bundle.setShareConfig(services.ifgame().getGameShareConfig());
        }
        window.showGameModes(modes.getModeList(), bundle);
        mWindowMgr.pushWindow(window, true);
    }

    /** Closes and releases the mode center. */
    public void ifgame() {
        if (window != null) {
            ModeCenterView w = window;
            window = null;
            mWindowMgr.popWindow(false, w);
        }
    }

    @Override
    public void onFirstCardClick() {
        listener.dogame(new ModeCenterAction(0));
    }

    @Override
    public void onSecondCardClick() {
    }

    @Override
    public void onInviteFriendClick(InviteFriendData data) {
        ModeCenterAction action = new ModeCenterAction(2);
        action.setInviteFriendData(data);
        listener.dogame(action);
    }

    @Override
    public void onSharePlatformSelected(int type) {
        ModeCenterAction action = new ModeCenterAction(1);
        action.setMode(type);
        listener.dogame(action);
    }

    @Override
    public void onCardAdded(GameModeItem data) {
    }

    @Override
    public void onHagoClick() {
    }

    @Override
    public void onInviteEntryClick(ModeItem data) {
        if (data instanceof GameModeItem) {
            listener.dogame(((GameModeItem) data).getGameModeInfo());
        }
    }

    @Override
    public void onWindowDetach(AbstractWindow w) {
        if (window != null && w == window) {
            window = null;
            listener.ifgame();
        }
    }
}
