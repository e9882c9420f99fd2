// Stand-in for the host app's user-info API (com.yy.appbase.service.callback): hears of users
// fetched later.
package com.yy.appbase.service.callback;

public interface OnProfileCallback {
}
