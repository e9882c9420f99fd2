// Stand-in for the host app's analytics SDK (com.yy.yylite.commonbase.hiido): records each event
// to the log and keeps the last ones.
package com.yy.yylite.commonbase.hiido;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public final class HiidoStatis {
    private static final List<HiidoEvent> RECENT = new ArrayList<>();

    private HiidoStatis() {
    }

    public static synchronized void reportEvent(HiidoEvent event) {
        Log.i("HiidoStatis", String.valueOf(event));
        RECENT.add(event);
        if (RECENT.size() > 100) {
            RECENT.remove(0);
        }
    }

    public static synchronized List<HiidoEvent> getRecentEvents() {
        return new ArrayList<>(RECENT);
    }
}
