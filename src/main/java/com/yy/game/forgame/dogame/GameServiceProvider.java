/*
 * Deprecated accessor bundling the four dogame services: event, session, message and notify.
 */
package com.yy.game.forgame.dogame;

@Deprecated
public interface GameServiceProvider {
    GameEventService getEventService();

    GameSessionService getSessionService();

    GameMessageService getMessageService();

    GameNotifyService getNotifyService();

}
