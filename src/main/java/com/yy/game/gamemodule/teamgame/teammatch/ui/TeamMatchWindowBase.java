/*
 * Defines the abstract set of operations a team-match window must provide on top of DefaultWindow.
 * These cover room mode, matching and loading state, member slots and lists, user levels, invite
 * items and the invite callback, plus many overloaded operations. The constructor links the window
 * to the matching module and turns on full-screen display. All drawing and behaviour lives in
 * subclasses.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.yy.appbase.kvo.UserInfoKS;
import com.yy.framework.core.ui.AbstractWindow;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.gamemodule.teamgame.teammatch.module.TeamMatchUiCallback;
import com.yy.hiyo.game.base.ITeamMatchWindow;
import com.yy.hiyo.game.base.teamgame.IInviteCallback;
import com.yy.hiyo.game.base.teamgame.InviteItem;

import java.util.List;

/**
 * Base window for team matching. The module link is kept only when the UI callbacks also implement
 * TeamMatchUiCallback; otherwise matchModule stays null, so subclasses must null-check it before use.
 */
public abstract class TeamMatchWindowBase extends DefaultWindow implements ITeamMatchWindow {
    /**
     * Package-private, so subclasses in this package read it directly.
     */
    TeamMatchUiCallback matchModule;

    public TeamMatchWindowBase(Context context, UICallBacks callBacks, AbstractWindow.WindowLayerType layerType, String name) {
       super(context, callBacks, layerType, name);

        // A null callbacks argument also fails this instanceof test, which leaves matchModule
        // null.
        if (callBacks instanceof TeamMatchUiCallback) {
            matchModule = (TeamMatchUiCallback) callBacks;
        }
        // Every subclass gets full-screen mode from this constructor.
        setNeedFullScreen(true);
    }

    /**
     * Subclasses receive the room mode together with its description text and a server id.
     */
    public abstract void setRoomMode(String roomMode, String modeDesc, int serverId);

    public abstract void setMatching(boolean matching);

    public abstract void dogame(String url, boolean enableGoogle, Drawable defaultDrawable);

    public abstract void setUserLevel(String uid, int level);

    public abstract void dogame(int count);

    public abstract void ifgame(int seconds);

    public abstract void dogame();

    /**
     * Sets a single member slot chosen by index; setMembers below replaces the whole list instead.
     */
    public abstract void setMember(int index, UserInfoKS userInfoKS);

    public abstract void forgame(int index);



    public abstract void ifgame(String userInfo, String channelName, int countForNext);

    public abstract void ifgame();

    public abstract void forgame();

    public abstract void ifgame(boolean visible);

    public abstract void intgame();

    public abstract void newgame();

    public abstract void trygame();

    public abstract void bytegame();

    public abstract void casegame();

    public abstract void chargame();

    public abstract int elsegame();

    public abstract void gotogame();



    public abstract void longgame();

    /**
     * Subclasses switch their loading display according to the flag.
     */
    public abstract void setLoading(boolean loading);

    public abstract void thisgame();


    public abstract void voidgame();

    public abstract boolean breakgame();

    public abstract void dogame(String text, long foreSt, long timeout, boolean local);

    public abstract void intgame(boolean visible) ;

    public abstract void newgame(boolean visible) ;

    public abstract void catchgame() ;

    public abstract void dogame(Context context, int resId) ;

    public abstract void classgame() ;

    public abstract void setMembers(List<UserInfoKS> userInfoKSs);

    public abstract void dogame(List<String> userInfoKSs);

    /**
     * Subclasses receive the invite callback and the items separately, so each can be set at any
     * time.
     */
    public abstract void setInviteCallback(IInviteCallback inviteCallback);

    public abstract void setInviteItems(List<InviteItem> items);

}
