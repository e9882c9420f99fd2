// Stand-in for the host app's MVP library (com.yy.hiyo.mvp.base): what a page's presenters share,
// starting with the Android context they run in.
package com.yy.hiyo.mvp.base;

import android.content.Context;

public interface IMvpContext {
    Context getContext();
}
