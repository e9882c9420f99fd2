// Stand-in for the host app's unified config (com.yy.appbase.unifyconfig): the config keys.
package com.yy.appbase.unifyconfig;

public enum BssCode {
    GAME_SHARE_CONFIG, TEAM_GAME_CONFIG
}
