// Stand-in for the host app's MVP base (com.yy.hiyo.mvp.base): a lifecycle owner that is moved
// through its lifecycle by the events it is given.
package com.yy.hiyo.mvp.base;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

public interface IMvpLifeCycleOwner extends LifecycleOwner {
    void onEvent(Lifecycle.Event event);
}
