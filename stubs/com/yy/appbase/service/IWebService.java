// Stand-in for the host app's web service (com.yy.appbase.service): opens a page and reads the web
// pages' local storage.
package com.yy.appbase.service;

public interface IWebService extends IService {
    void loadUrl(String url, String title);

    String getWebStorageValue(String key);
}
