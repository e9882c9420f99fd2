// Stand-in for the host app's HTTP helper (com.yy.appbase.http): an answer callback that also gets
// the raw body text.
package com.yy.appbase.http;

public interface INetOriginRespCallback<T> extends INetRespCallback<T> {
}
