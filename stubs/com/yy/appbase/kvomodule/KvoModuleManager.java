// Stand-in for the host app's KVO module registry (com.yy.appbase.kvomodule): keeps the modules
// the start registers, by type.
package com.yy.appbase.kvomodule;

import com.yy.base.event.kvo.KvoSource;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class KvoModuleManager {
    private static final Map<Class<?>, IKvoModule> MODULES = new ConcurrentHashMap<>();

    private KvoModuleManager() {
    }

    public static <T extends IKvoModule> void registerModule(Class<T> type, T module) {
        MODULES.put(type, module);
    }

    public static <T extends IKvoModule> T getModule(Class<T> type) {
        return type.cast(MODULES.get(type));
    }

    public static KvoSource getModuleData(Class<? extends IKvoModule> type) {
        IKvoModule module = MODULES.get(type);
        return module == null ? null : module.getData();
    }
}
