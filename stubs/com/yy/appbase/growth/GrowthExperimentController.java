// Stand-in for the host app's growth framework (com.yy.appbase.growth): reads the generated
// filter, builds each creator by its class name, registers for the message and notification ids
// it lists, and hands each message to the creator's experiment, building the experiment when the
// app, the precondition and the AB group allow it.
package com.yy.appbase.growth;

import android.content.Context;
import android.os.Message;
import android.util.Pair;

import androidx.collection.ArrayMap;

import com.yy.appbase.abtest.ABConfig;
import com.yy.appbase.abtest.newab.NewABDefine;
import com.yy.appbase.core.DefaultController;
import com.yy.appbase.service.home.PageType;
import com.yy.appbase.service.home.PlayTabType;
import com.yy.base.logger.MLog;
import com.yy.framework.core.Environment;
import com.yy.framework.core.MsgDispatcher;
import com.yy.framework.core.Notification;
import com.yy.framework.core.NotificationCenter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GrowthExperimentController extends DefaultController {

    private static final String TAG = "GrowthExperiment";

    private final Map<AbsExperimentCreator, Pair<int[], int[]>> creators = new LinkedHashMap<>();
    private final Map<AbsExperimentCreator, AbsExperiment> experiments = new LinkedHashMap<>();
    private final List<AbsExperiment> windowWatchers = new ArrayList<>();
    private String currentWindowName;
    private PageType currentPage;
    private PlayTabType currentTab;

    private static GrowthExperimentController sInstance;

    /** The controller the start built; the home page tells it of page changes. */
    public static GrowthExperimentController getInstance() {
        return sInstance;
    }

    public GrowthExperimentController(Environment env, IGrowthFilter filter) {
        super(env);
        sInstance = this;
        ArrayMap<String, Pair<int[], int[]>> map = new ArrayMap<>();
        filter.fillFilter(map);
        for (int i = 0; i < map.size(); i++) {
            String name = map.keyAt(i);
            try {
                AbsExperimentCreator creator = (AbsExperimentCreator) Class.forName(name).getDeclaredConstructor().newInstance();
                creators.put(creator, map.valueAt(i));
                for (int what : map.valueAt(i).first) {
                    MsgDispatcher.getInstance().registerMessage(what, this);
                }
                for (int id : map.valueAt(i).second) {
                    NotificationCenter.getGlobalInstance().register(id, this);
                }
            } catch (ReflectiveOperationException | ClassCastException e) {
                MLog.error(TAG, "creator %s not loaded: %s", name, e);
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        for (AbsExperiment experiment : targets(msg.what, true)) {
            experiment.onMessage(msg);
        }
    }

    @Override
    public Object handleMessageSync(Message msg) {
        for (AbsExperiment experiment : targets(msg.what, true)) {
            Object result = experiment.onMessageSync(msg);
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    @Override
    public void notify(Notification notification) {
        for (AbsExperiment experiment : targets(notification.id, false)) {
            experiment.onNotify(notification);
        }
    }

    /** Told by the home page when the window, the page or the play tab shown changes. */
    public void onWindowPageChanged(String window, PageType page, PlayTabType tab) {
        String lastWindow = currentWindowName;
        PageType lastPage = currentPage;
        PlayTabType lastTab = currentTab;
        currentWindowName = window;
        currentPage = page;
        currentTab = tab;
        for (AbsExperiment experiment : new ArrayList<>(windowWatchers)) {
            if (lastPage != page || !String.valueOf(lastWindow).equals(window)) {
                experiment.onWindowPageChanged(lastWindow, window, lastPage, page);
            } else if (lastTab != tab) {
                experiment.onPlayTabChanged(lastWindow, window, lastTab, tab);
            }
        }
    }

    private List<AbsExperiment> targets(int id, boolean message) {
        List<AbsExperiment> result = new ArrayList<>();
        for (Map.Entry<AbsExperimentCreator, Pair<int[], int[]>> entry : creators.entrySet()) {
            int[] ids = message ? entry.getValue().first : entry.getValue().second;
            if (Arrays.stream(ids).anyMatch(x -> x == id)) {
                AbsExperiment experiment = obtain(entry.getKey());
                if (experiment != null) {
                    result.add(experiment);
                }
            }
        }
        return result;
    }

    private AbsExperiment obtain(AbsExperimentCreator creator) {
        AbsExperiment experiment = experiments.get(creator);
        if (experiment != null) {
            return experiment;
        }
        if (!creator.isAppSupport() || !creator.precondition()) {
            return null;
        }
        kotlin.Pair<ABConfig<?>, String[]> target = creator.targetABGroup();
        if (target != null && !Arrays.asList(target.getSecond()).contains(String.valueOf(target.getFirst().getTest()))) {
            return null;
        }
        experiment = creator.createExperiment();
        experiment.controller = this;
        experiment.abConfig = target != null ? target.getFirst() : new NewABDefine(experiment.getClass().getSimpleName());
        experiments.put(creator, experiment);
        MLog.info(TAG, "experiment %s started", experiment.tag);
        return experiment;
    }

    void recycle(AbsExperiment experiment) {
        experiments.values().remove(experiment);
        windowWatchers.remove(experiment);
    }

    void watchWindows(AbsExperiment experiment, boolean watch) {
        windowWatchers.remove(experiment);
        if (watch) {
            windowWatchers.add(experiment);
        }
    }

    Context getContext() {
        return mContext;
    }

    boolean isHomeGame() {
        return currentPage == PageType.PLAY && currentTab != PlayTabType.CHANNEL;
    }
}
