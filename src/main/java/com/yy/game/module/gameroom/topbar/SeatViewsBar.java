package com.yy.game.module.gameroom.topbar;

/**
 * A bar whose four seat views the room lines its emotion views up with, seats 1 to 4.
 */
public interface SeatViewsBar {
    BaseInfoView getUser1View();

    BaseInfoView getUser2View();

    BaseInfoView getUser3View();

    BaseInfoView getUser4View();

    /**
     * Positions map to seats in order: top 1, left 2, center 3, right 4. Override getUserN, not
     * these.
     */
    default BaseInfoView getTopSeatView() {
        return getUser1View();
    }

    default BaseInfoView getLeftSeatView() {
        return getUser2View();
    }

    default BaseInfoView getCenterSeatView() {
        return getUser3View();
    }

    default BaseInfoView getRightSeatView() {
        return getUser4View();
    }
}
