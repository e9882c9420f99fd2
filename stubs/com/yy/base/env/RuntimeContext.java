// Stand-in for the host app's runtime context (com.yy.base.env): the application context and the
// debug flag, set by the start.
package com.yy.base.env;

import android.content.Context;

public final class RuntimeContext {
    public static Context sApplicationContext;
    public static boolean sIsDebuggable;
    public static boolean sIsHagoApp;

    private RuntimeContext() {
    }
}
