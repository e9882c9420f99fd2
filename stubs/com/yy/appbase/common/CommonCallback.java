// Stand-in for the host app's base library (com.yy.appbase.common): a callback told when a piece of
// work is done (no member is called by the built code yet).
package com.yy.appbase.common;

public interface CommonCallback {
}
