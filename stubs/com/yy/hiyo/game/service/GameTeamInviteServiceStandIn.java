// Stand-in for the host app's team invite service (com.yy.hiyo.game.service): the invite is an IM
// jump message to the friend's chat (game, team and template in its content), sent through the IM
// service.
package com.yy.hiyo.game.service;

import android.util.Pair;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.hiyo.im.ChatSessionDBBean;
import com.yy.hiyo.im.ImDataFactory;
import com.yy.hiyo.im.ImMessageDBBean;
import com.yy.hiyo.im.ImService;

import ikxd.msg.MsgInnerType;

public class GameTeamInviteServiceStandIn implements IGameTeamInviteService {
    @Override
    public void teamInviteByIm(String gid, String teamId, int teamTemplate, long uid) {
        String content = new org.json.JSONObject(java.util.Map.of("gameId", gid, "teamId", teamId, "teamTemplate", teamTemplate)).toString();
        Pair<ImMessageDBBean, ChatSessionDBBean> msg = ImDataFactory.sendImJumpMsg(uid, MsgInnerType.kMsgInnerIMJump.getValue(),
                AccountUtil.getUid() + "_" + uid, content, "", content);
        ServiceManagerProxy.getService(ImService.class).getSendService().sendOldIMToDbMsg(msg.first, msg.second);
    }
}
