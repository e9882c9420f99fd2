// Stand-in for the host app's A/B test framework (com.yy.appbase.abtest.newab): an experiment whose
// group the host's config service would hand down; here it is read from SettingFlags
// ("nab_" + key), and no group (null) when none was handed down.
package com.yy.appbase.abtest.newab;

import com.yy.appbase.abtest.ABConfig;
import com.yy.base.utils.SettingFlags;

public final class NewABDefine extends ABConfig<NAB> {
    public static final NewABDefine PRELOAD_GAME = new NewABDefine("preload_game");
    public static final NewABDefine GAME_RESULT_FOLLOW = new NewABDefine("game_result_follow");
    public static final NewABDefine GAME_RESULT_AI_TEST = new NewABDefine("game_result_ai_test");
    public static final NewABDefine GAME_EXIT_DIALOG_TWO_CHANNEL = new NewABDefine("game_exit_dialog_two_channel");
    public static final NewABDefine GAME_TO_CHANNEL = new NewABDefine("game_to_channel");
    public static final NewABDefine RECOMMEND_GAME_SORT = new NewABDefine("recommend_game_sort");
    public static final NewABDefine GAME_FULL_SCREEN = new NewABDefine("game_full_screen");

    private final String key;

    public NewABDefine(String key) {
        this.key = key;
    }

    @Override
    public NAB getTest() {
        return NAB.of(SettingFlags.getStringValue("nab_" + key, ""));
    }
}
