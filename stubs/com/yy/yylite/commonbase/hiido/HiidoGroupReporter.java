// Stand-in for the host app's analytics SDK (com.yy.yylite.commonbase.hiido): grouped events wait
// until flushed, then are recorded to the log.
package com.yy.yylite.commonbase.hiido;

import com.yy.base.logger.MLog;

import java.util.ArrayList;
import java.util.List;

public final class HiidoGroupReporter {
    private static final List<HiidoNormalEvent> PENDING = new ArrayList<>();

    private HiidoGroupReporter() {
    }

    public static synchronized void reportGroupEvent(HiidoNormalEvent event) {
        PENDING.add(event);
    }

    /** Sends the waiting events of the event's act. */
    public static synchronized void flushEvent(HiidoNormalEvent event) {
        for (HiidoNormalEvent e : new ArrayList<>(PENDING)) {
            if (e.act.equals(event.act)) {
                MLog.info("HiidoGroupReporter", "%s", e);
                PENDING.remove(e);
            }
        }
    }

    /** Opens a session: events grouped under it wait until it is flushed or closed. */
    public static synchronized void beginSession(String sessionId) {
        MLog.info("HiidoGroupReporter", "session %s begins", sessionId);
    }

    /** Records the waiting events of the session. */
    public static synchronized void flushSession(String sessionId) {
        for (HiidoNormalEvent e : new ArrayList<>(PENDING)) {
            if (sessionId.equals(e.group)) {
                MLog.info("HiidoGroupReporter", "%s", e);
                PENDING.remove(e);
            }
        }
    }

    public static synchronized void closeSession(String sessionId) {
        flushSession(sessionId);
    }
}
