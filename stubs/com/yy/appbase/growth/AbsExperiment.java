// Stand-in for the host app's growth framework (com.yy.appbase.growth): an experiment built by the
// GrowthExperimentController; it gets the messages its creator subscribes to, can watch window and
// page changes, and ends with recycle().
package com.yy.appbase.growth;

import android.content.Context;
import android.os.Message;

import com.yy.appbase.abtest.ABConfig;
import com.yy.appbase.service.home.PageType;
import com.yy.appbase.service.home.PlayTabType;
import com.yy.appbase.unifyconfig.BssCode;
import com.yy.appbase.unifyconfig.UnifyConfig;
import com.yy.appbase.unifyconfig.config.GrowthBusinessConfig;
import com.yy.base.utils.SettingFlags;
import com.yy.framework.core.Notification;
import com.yy.framework.core.ui.AbstractWindow;

public abstract class AbsExperiment {

    protected String tag = getClass().getSimpleName();
    GrowthExperimentController controller;
    ABConfig<?> abConfig;

    public abstract void onNotify(Notification notification);

    public abstract void onMessage(Message msg);

    public abstract Object onMessageSync(Message msg);

    public void onWindowPageChanged(String lastWindow, String currentWindow, PageType lastPage, PageType currentPage) {
    }

    public void onPlayTabChanged(String lastWindow, String currentWindow, PlayTabType lastTab, PlayTabType currentTab) {
    }

    public Context getContext() {
        return controller.getContext();
    }

    protected AbstractWindow getCurrentWindow() {
        return controller.getCurrentWindow();
    }

    protected boolean isHomeGame() {
        return controller.isHomeGame();
    }

    protected void registerWindowChange() {
        controller.watchWindows(this, true);
    }

    protected void unregisterWindowChange() {
        controller.watchWindows(this, false);
    }

    /** Ends the experiment: it gets no more messages, and the next one builds a new one. */
    protected void recycle() {
        controller.recycle(this);
    }

    /** Debug switch of the growth tools: answer with sample data. */
    protected boolean isMock() {
        return SettingFlags.getBoolValue("growth_experiment_mock", false);
    }

    protected GrowthBusinessConfig getConfigOrDefault() {
        Object config = UnifyConfig.getConfigData(BssCode.GROWTH_BUSINESS);
        return config instanceof GrowthBusinessConfig ? (GrowthBusinessConfig) config : new GrowthBusinessConfig();
    }

    public boolean matchA() {
        return match("A");
    }

    public boolean matchB() {
        return match("B");
    }

    public boolean matchC() {
        return match("C");
    }

    private boolean match(String group) {
        return abConfig != null && group.equals(String.valueOf(abConfig.getTest()));
    }
}
