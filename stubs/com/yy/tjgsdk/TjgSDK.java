// Stand-in for the analytics SDK (com.yy.tjgsdk; not rebuilt): makes events and records each fired
// one to the log.
package com.yy.tjgsdk;

import com.yy.base.logger.MLog;
import com.yy.tjgsdk.event.Event;
import com.yy.tjgsdk.event.EventStage;

public final class TjgSDK {
    public static final Companion Companion = new Companion();
    private static final TjgSDK INSTANCE = new TjgSDK();

    public static final class Companion {
        public TjgSDK getInstance() {
            return INSTANCE;
        }
    }

    public Event obtianEvent(String category, String name, int level) {
        return new Event(category, name, level);
    }

    public void fireEvent(Event event, EventStage stage, String extra) {
        MLog.info("TjgSDK", "%s stage=%s extra=%s", event, stage, extra);
    }
}
