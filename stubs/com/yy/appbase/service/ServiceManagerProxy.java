// Stand-in for the host app's service registry (com.yy.appbase.service): keeps the services that
// the start registers, by interface, and hands them out.
package com.yy.appbase.service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class ServiceManagerProxy {

    private static final class Registry implements IServiceManager {
        private final Map<Class<?>, IService> services = new ConcurrentHashMap<>();

        @Override
        public <T extends IService> T getService(Class<T> type) {
            return type.cast(services.get(type));
        }

        @Override
        public <T extends IService> void setService(Class<T> type, T service) {
            services.put(type, service);
        }
    }

    private static volatile IServiceManager sInstance;

    private ServiceManagerProxy() {
    }

    /** Called by the start; until then there is no registry. */
    public static synchronized IServiceManager init() {
        if (sInstance == null) {
            sInstance = new Registry();
        }
        return sInstance;
    }

    public static boolean hadInit() {
        return sInstance != null;
    }

    public static IServiceManager getInstance() {
        return sInstance;
    }

    public static IServiceManager getServiceManager() {
        return sInstance;
    }

    public static <T extends IService> T getService(Class<T> type) {
        return sInstance == null ? null : sInstance.getService(type);
    }
}
