// Stand-in for the host app's unified config (com.yy.appbase.unifyconfig): the config sections.
package com.yy.appbase.unifyconfig;

public enum BssCode {
    GROWTH_BUSINESS, COMMON_CONFIG, GAME_LOADING_TIPS, GAME_SHARE_CONFIG, TEAM_GAME_CONFIG, TEAM_GAME_MULTI_CONFIG, GAME_COMMON_CONFIG
}
