// Stand-in for the host app's URI router (com.yy.appbase.service): opens an app URI ("hago://...")
// or a web address.
package com.yy.appbase.service;

public interface IYYUriService extends IService {
    boolean handleUriString(String uri);
}
