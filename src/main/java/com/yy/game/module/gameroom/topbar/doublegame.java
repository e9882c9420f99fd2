package com.yy.game.module.gameroom.topbar;

/**
 * A bar whose four seat views the room lines its emotion views up with, seats 1 to 4.
 */
public interface doublegame {
    BaseInfoView getUser1View();

    BaseInfoView getUser2View();

    BaseInfoView getUser3View();

    BaseInfoView getUser4View();

    default BaseInfoView dogame() {
        return getUser1View();
    }

    default BaseInfoView ifgame() {
        return getUser2View();
    }

    default BaseInfoView forgame() {
        return getUser3View();
    }

    default BaseInfoView intgame() {
        return getUser4View();
    }
}
