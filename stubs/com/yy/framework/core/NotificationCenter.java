// Stand-in for the host app's framework (com.yy.framework.core): delivers each notification to the
// observers registered for its id, on the calling thread.
package com.yy.framework.core;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class NotificationCenter {

    private static final NotificationCenter GLOBAL = new NotificationCenter();

    private final Map<Integer, List<INotify>> observers = new ConcurrentHashMap<>();

    public static NotificationCenter getGlobalInstance() {
        return GLOBAL;
    }

    public void register(int id, INotify observer) {
        List<INotify> list = observers.computeIfAbsent(id, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(observer)) {
            list.add(observer);
        }
    }

    public void unregister(int id, INotify observer) {
        List<INotify> list = observers.get(id);
        if (list != null) {
            list.remove(observer);
        }
    }

    public void notify(Notification notification) {
        List<INotify> list = observers.get(notification.id);
        if (list != null) {
            for (INotify observer : list) {
                observer.notify(notification);
            }
        }
    }
}
