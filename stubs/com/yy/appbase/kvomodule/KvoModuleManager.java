// Stand-in for the host app's KVO module registry (com.yy.appbase.kvomodule): keeps one module per type.
package com.yy.appbase.kvomodule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class KvoModuleManager {
    private static final Map<Class<?>, Object> MODULES = new ConcurrentHashMap<>();

    public static void addModule(Class<?> type, Object module) {
        MODULES.put(type, module);
    }

    /** The data a module keeps, or null when the module has none. */
    public static com.yy.base.event.kvo.KvoSource getModuleData(Class<?> type) {
        Object module = MODULES.get(type);
        return module instanceof IKvoModule ? ((IKvoModule) module).getData() : null;
    }

    public static <T> T getModule(Class<T> type) {
        return type.cast(MODULES.get(type));
    }
}
