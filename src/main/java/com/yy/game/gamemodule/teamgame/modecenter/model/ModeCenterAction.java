/*
 * Describes one mode-center action: an action type fixed at construction plus an optional mode
 * number, invite-friend data and joined channel info set afterwards. The team match controller
 * attaches one to the match context as its extra data before it opens the team match page.
 */
package com.yy.game.gamemodule.teamgame.modecenter.model;

import com.yy.hiyo.channel.base.bean.JoinedChannelInfo;
import com.yy.hiyo.game.base.teamgame.InviteFriendData;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ModeCenterAction {

    /**
     * Source-retention annotation for marking ints used as action types; the compiler discards it,
     * so it has no effect at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public  @interface ActionType{

    }
    /**
     * 添加新增邀请朋友打开房间的逻辑
     */
    public static final int INVITE_FRIEND_OPEN_ROOM = 3;

    private int type;
    /**
     * Stays 0 until setMode is called.
     */
    private int mode;
    private InviteFriendData inviteFriendData;
    private  JoinedChannelInfo channelInfo;

    public ModeCenterAction(@ActionType int type) {
       this.type = type;
    }


    public int getType() {
        return type;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public InviteFriendData getInviteFriendData() {
        return inviteFriendData;
    }

    public void setInviteFriendData(InviteFriendData inviteFriendData) {
        this.inviteFriendData = inviteFriendData;
    }

    public void setChannelInfo(JoinedChannelInfo channelInfo) {
        this.channelInfo = channelInfo;
    }

    public JoinedChannelInfo getChannelInfo() {
        return channelInfo;
    }
}
