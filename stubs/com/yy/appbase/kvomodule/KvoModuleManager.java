// Stand-in for the host app's module registry (com.yy.appbase.kvomodule): one instance per module
// class, built on first use.
package com.yy.appbase.kvomodule;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KvoModuleManager {
    private static final Map<Class<?>, Object> MODULES = new ConcurrentHashMap<>();

    private KvoModuleManager() {
    }

    public static <T> T getModule(Class<T> type) {
        return type.cast(MODULES.computeIfAbsent(type, t -> {
            try {
                return t.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }));
    }
}
