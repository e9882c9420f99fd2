// Stand-in for the host app's A/B test library (com.yy.appbase.abtest.newab): the tests the module
// reads; each keeps the group it was given (A until set), as the host's A/B service would.
package com.yy.appbase.abtest.newab;

public final class NewABDefine {
    public static final NewABDefine GAME_EXIT_DIALOG_TWO_CHANNEL = new NewABDefine();
    public static final NewABDefine GAME_TO_CHANNEL = new NewABDefine();
    public static final NewABDefine RECOMMEND_GAME_SORT = new NewABDefine();

    private volatile NAB test = NAB.A;

    public NAB getTest() {
        return test;
    }

    public void setTest(NAB group) {
        test = group;
    }
}
