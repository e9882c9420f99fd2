// Stand-in for the host app's server A/B test service (com.yy.appbase.abtest.serverab).
package com.yy.appbase.abtest.serverab;

import com.yy.appbase.service.IService;

public interface IServerABService extends IService {
    void getServerAB(String key, Object callback);
}
