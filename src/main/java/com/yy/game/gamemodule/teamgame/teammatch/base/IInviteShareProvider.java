package com.yy.game.gamemodule.teamgame.teammatch.base;

import com.yy.game.gamemodule.teamgame.teammatch.model.invite.ShareInfo;
import com.yy.hiyo.share.base.IIntlShareService;

/**
 * Where the invite service gets what it shares and the service it shares through.
 */
public interface IInviteShareProvider {
    /**
     * The content of the ShareInfo may hold a ##…## part that stands for the link.
     */
    ShareInfo getInviteShareInfo();

    IIntlShareService getShareService();
}
