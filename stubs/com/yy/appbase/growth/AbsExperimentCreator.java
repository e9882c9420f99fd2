// Stand-in for the host app's growth framework (com.yy.appbase.growth): builds an experiment once
// the app, the precondition and the AB group allow it.
package com.yy.appbase.growth;

import com.yy.appbase.abtest.ABConfig;
import com.yy.appbase.account.AccountUtil;

import java.util.List;

import kotlin.Pair;

public abstract class AbsExperimentCreator {

    public boolean isAppSupport() {
        return true;
    }

    public abstract AbsExperiment createExperiment();

    public abstract boolean precondition();

    /** The AB test and the groups of it that take part; null for no AB gate. */
    public abstract Pair<ABConfig<?>, String[]> targetABGroup();

    public List<Integer> subscribeNotification() {
        return null;
    }

    public List<Integer> subscribeMessage() {
        return null;
    }

    protected boolean isLogin() {
        return AccountUtil.getUid() > 0;
    }
}
