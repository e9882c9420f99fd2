// Stand-in for the host app's service registry (com.yy.appbase.service): hands out the service
// registered for an interface.
package com.yy.appbase.service;

public interface IServiceManager {
    <T extends IService> T getService(Class<T> type);

    <T extends IService> void setService(Class<T> type, T service);
}
