// Stand-in for the host app's web service (com.yy.webservice.client): one open web page's business.
package com.yy.webservice.client;

public interface IWebBusinessHandler {
}
