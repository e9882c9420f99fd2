// Stand-in for the host app's analytics SDK (com.yy.yylite.commonbase.hiido): records each event
// to the log.
package com.yy.yylite.commonbase.hiido;

import android.util.Log;

public final class HiidoStatis {
    private HiidoStatis() {
    }

    public static void reportEvent(HiidoEvent event) {
        Log.i("HiidoStatis", String.valueOf(event));
    }
}
