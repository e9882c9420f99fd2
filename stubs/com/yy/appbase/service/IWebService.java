// Stand-in for the host app's web service: opens a web page with its settings.
package com.yy.appbase.service;

import com.yy.webservice.WebEnvSettings;

public interface IWebService extends IService {
    void loadUrl(WebEnvSettings settings);
}
