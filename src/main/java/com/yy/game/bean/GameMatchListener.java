package com.yy.game.bean;

/** Told when a game match is started again. */
public interface GameMatchListener {
    /**
     * Takes no arguments: nothing about the retried match is passed.
     */
    void onMatchRetry();
}
