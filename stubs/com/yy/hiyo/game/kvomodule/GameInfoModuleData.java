// Stand-in for the host app's game-info KVO module data (com.yy.hiyo.game.kvomodule): the play
// records, picked out by a Matcher.
package com.yy.hiyo.game.kvomodule;

import com.yy.appbase.data.GamePlayInfoDBBean;
import com.yy.base.event.kvo.KvoSource;

public class GameInfoModuleData extends KvoSource {
    public interface Matcher {
        boolean match(GamePlayInfoDBBean bean);
    }
}
