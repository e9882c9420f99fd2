// Stand-in for the host app's AB tests (com.yy.appbase.abtest.newab): the AB tests by name.
package com.yy.appbase.abtest.newab;

import com.yy.appbase.abtest.ABConfig;

public final class NewABDefine {
    public static final ABConfig<?> GAME_RESULT_AI_TEST = new ABConfig<>("game_result_ai_test");

    private NewABDefine() {
    }
}
