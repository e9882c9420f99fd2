/*
 * Callbacks from the team match window to its owner: window lifecycle events, button clicks,
 * requests to open web or rule pages, and a getter for the current team id.
 */
package com.yy.game.gamemodule.teamgame.teammatch.module;

public interface TeamMatchUiCallback {
    void onWindowShown();

    void openWebPage(String url, int orientation);

    void openRulePage(String url, int orientation);

    void onInviteClick();

    void onCancelMatchClick();

    void onShareClick(int platform);

    void onBackClick();

    void onMatchClick();

    void onWindowAttach();

    void onWindowDetach();

    void onLeaveTeamClick();

    void onWindowHidden();

    String getTeamId();
}
