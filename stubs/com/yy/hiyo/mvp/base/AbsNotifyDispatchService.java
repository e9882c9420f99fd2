// Stand-in for the host app's push dispatcher (com.yy.hiyo.mvp.base): a service registered under a
// protocol service name hands each valid push to its listeners.
package com.yy.hiyo.mvp.base;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class AbsNotifyDispatchService<T> {
    public interface INotifyListener<T> {
        void onNotify(T notify);
    }

    private final List<INotifyListener<T>> listeners = new CopyOnWriteArrayList<>();

    public abstract String serviceName();

    public abstract boolean isValid(T notify);

    public void addListener(INotifyListener<T> listener) {
        listeners.add(listener);
    }

    /** Called by the protocol client for a push of this service. */
    public void onNotify(T notify) {
        if (!isValid(notify)) {
            return;
        }
        for (INotifyListener<T> l : listeners) {
            l.onNotify(notify);
        }
    }
}
