package com.yy.game.bean;

import com.yy.hiyo.game.service.bean.GamePlayContext;

/** The "hi" click of the result page's gallery: a PK interaction of that play. */
public class HelloClickBean extends PkInteractionData {
    private GamePlayContext gamePlayContext;
    private boolean hasMsgArrived;

    public HelloClickBean() {
        // Built with no context and neither skipped nor mock; the context arrives through
        // setGamePlayContext.
        super(null, false, false);
    }

    public void setGamePlayContext(GamePlayContext gamePlayContext) {
        this.gamePlayContext = gamePlayContext;
    }

    /** The opponent's message came before the click. */
    public void setHasMsgArrived(boolean hasMsgArrived) {
        this.hasMsgArrived = hasMsgArrived;
    }

    @Override
    public GamePlayContext playContext() {
        return gamePlayContext;
    }
}
