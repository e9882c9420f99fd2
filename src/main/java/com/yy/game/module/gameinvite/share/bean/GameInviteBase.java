/*
 * Gives every invite its own state object, starting in the initial status.
 */
package com.yy.game.module.gameinvite.share.bean;

public class GameInviteBase {

    public GameInviteBase() {
        state = new InviteState();
    }

    public InviteState state;
}
