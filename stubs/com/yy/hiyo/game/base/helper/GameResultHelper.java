// Stand-in for the host app's game-result helpers (com.yy.hiyo.game.base.helper): whether the
// signed-in user is among a result's winners.
package com.yy.hiyo.game.base.helper;

import com.yy.appbase.account.AccountUtil;
import com.yy.hiyo.game.base.GameResultBean;

public final class GameResultHelper {
    private GameResultHelper() {
    }

    public static boolean imWin(GameResultBean result) {
        return result != null && result.getWinners() != null
                && result.getWinners().contains(String.valueOf(AccountUtil.getUid()));
    }
}
