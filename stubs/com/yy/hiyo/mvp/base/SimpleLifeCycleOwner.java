// Stand-in for the host app's MVP base (com.yy.hiyo.mvp.base): a lifecycle owner for a view,
// resumed while the view is attached to a window and destroyed when it is detached.
package com.yy.hiyo.mvp.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

public class SimpleLifeCycleOwner implements LifecycleOwner {
    private final LifecycleRegistry registry = LifecycleRegistry.createUnsafe(this);

    public static SimpleLifeCycleOwner of(View view) {
        SimpleLifeCycleOwner owner = new SimpleLifeCycleOwner();
        owner.registry.setCurrentState(Lifecycle.State.CREATED);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                owner.registry.setCurrentState(Lifecycle.State.RESUMED);
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                owner.registry.setCurrentState(Lifecycle.State.DESTROYED);
            }
        });
        return owner;
    }

    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return registry;
    }
}
