// Stand-in for the host app's web service (com.yy.webservice.client): told when a web page's
// business is created and destroyed.
package com.yy.webservice.client;

public interface IWebBusinessCallBack {
    void onWebBusinessCreated(IWebBusinessHandler handler);

    void onWebBusinessDestroyed(IWebBusinessHandler handler);
}
