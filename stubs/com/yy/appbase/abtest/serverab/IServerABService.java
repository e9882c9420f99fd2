// Stand-in for the host app's server AB service (com.yy.appbase.abtest.serverab): fetches the
// server's group for an AB key.
package com.yy.appbase.abtest.serverab;

import com.yy.appbase.service.IService;

public interface IServerABService extends IService {
    void getServerAB(String key, Callback callback);

    interface Callback {
        void onResult(String key, String group);
    }
}
