// Stand-in for the host app's KVO library (com.yy.base.event.kvo.helper): binds an observer's
// @KvoMethodAnnotation methods to sources, so a change of a source's field calls them.
package com.yy.base.event.kvo.helper;

import com.yy.base.event.kvo.KvoSource;

import java.util.ArrayList;
import java.util.List;

public class KvoBinder {
    private final Object observer;
    private final List<KvoSource> sources = new ArrayList<>();

    public KvoBinder(Object observer) {
        this.observer = observer;
    }

    /** Binds to source, replacing any source of the same class bound before. */
    public synchronized void singleBindSourceTo(KvoSource source) {
        clearKvoConnection(source.getClass().getName());
        source.addObserver(observer);
        sources.add(source);
    }

    /** Unbinds the sources of the named class. */
    public synchronized void clearKvoConnection(String sourceClassName) {
        for (KvoSource source : new ArrayList<>(sources)) {
            if (source.getClass().getName().equals(sourceClassName)) {
                source.removeObserver(observer);
                sources.remove(source);
            }
        }
    }

    public synchronized void clearAllKvoConnections() {
        for (KvoSource source : sources) {
            source.removeObserver(observer);
        }
        sources.clear();
    }
}
