package com.yy.game.gamemodule.simplegame;

/**
 * Kind of a simple game; an indie (stand-alone) game gets no entry button.
 */
public enum SimpleGameType {
    /**
     * This is the only kind; IndieGamePlayer.getGameType always returns it.
     */
    INDIE
}
