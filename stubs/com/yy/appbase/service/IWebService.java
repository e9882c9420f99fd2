// Stand-in for the host app's web service: opens a web page, by its settings or by URL and title.
package com.yy.appbase.service;

import com.yy.webservice.WebEnvSettings;

public interface IWebService extends IService {
    void loadUrl(WebEnvSettings settings);

    /**
     * Tells the callback when the page opened next is created and destroyed. Pages of the stand-in
     * open outside the app, where no page business lives, so by default nothing is told.
     */
    default void registerWebBusiness(com.yy.webservice.client.IWebBusinessCallBack callBack) {
    }

    default void loadUrl(String url, String title) {
        WebEnvSettings settings = new WebEnvSettings();
        settings.url = url;
        settings.title = title;
        loadUrl(settings);
    }

    /** A value web pages keep in their storage (kept in SharedPreferences "web_storage"); empty when unset. */
    default String getWebStorageValue(String key) {
        return com.yy.base.env.RuntimeContext.sApplicationContext
                .getSharedPreferences("web_storage", android.content.Context.MODE_PRIVATE).getString(key, "");
    }
}
