// Stand-in for the host app's PK play context (com.yy.hiyo.game.service.bean.pkgame): the play
// context of a 1v1 PK game.
package com.yy.hiyo.game.service.bean.pkgame;

import com.yy.hiyo.game.service.bean.GameContextDef;
import com.yy.hiyo.game.service.bean.GamePlayContext;

public class PkGamePlayContext extends GamePlayContext {
    public PkGamePlayContext(GameContextDef.JoinFrom from) {
        super(from);
    }
}
