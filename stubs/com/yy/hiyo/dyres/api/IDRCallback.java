// Stand-in for the host app's dynamic-resource library (com.yy.hiyo.dyres.api): the answer to a
// request for a resource's local file.
package com.yy.hiyo.dyres.api;

public interface IDRCallback {
    void onSucceed(String path);

    void onFailed(String reason);
}
