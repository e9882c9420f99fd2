// Stand-in for the host app's KVO library (com.yy.base.event.kvo.helper): binds an observer's
// @KvoMethodAnnotation methods to sources, so a change of a source's field calls them.
package com.yy.base.event.kvo.helper;

import com.yy.base.event.kvo.KvoSource;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class KvoBinder {
    private final Object observer;
    /** Each bound source with the key it was bound under (its class name unless given). */
    private final Map<KvoSource, String> sources = new LinkedHashMap<>();

    public KvoBinder(Object observer) {
        this.observer = observer;
    }

    /** Binds to source, replacing any source of the same class bound before. */
    public synchronized void singleBindSourceTo(KvoSource source) {
        singleBindSourceTo(source.getClass().getName(), source);
    }

    /** Binds to source under key, replacing any source bound before under the same key. */
    public synchronized void singleBindSourceTo(String key, KvoSource source) {
        clearKvoConnection(key);
        source.addObserver(observer);
        sources.put(source, key);
    }

    /** Unbinds the sources bound under key (by default their class name). */
    public synchronized void clearKvoConnection(String key) {
        for (KvoSource source : new ArrayList<>(sources.keySet())) {
            if (key.equals(sources.get(source))) {
                source.removeObserver(observer);
                sources.remove(source);
            }
        }
    }

    public synchronized void clearAllKvoConnections() {
        for (KvoSource source : sources.keySet()) {
            source.removeObserver(observer);
        }
        sources.clear();
    }
}
