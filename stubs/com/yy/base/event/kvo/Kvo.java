// Stand-in for the host app's KVO library (com.yy.base.event.kvo): binds an observer's
// @KvoMethodAnnotation methods to a source and calls them once at once with the source's current
// state, as later changes will.
package com.yy.base.event.kvo;

import com.yy.base.taskexecutor.YYTaskExecutor;

import java.lang.reflect.Method;

public final class Kvo {
    private Kvo() {
    }

    public static void autoBindingTo(KvoSource source, Object observer) {
        source.addObserver(observer);
        for (Method method : observer.getClass().getMethods()) {
            KvoMethodAnnotation a = method.getAnnotation(KvoMethodAnnotation.class);
            if (a == null || !a.sourceClass().isInstance(source)) {
                continue;
            }
            KvoEventIntent intent = new KvoEventIntent(source, a.name(), null, null);
            Runnable call = () -> {
                try {
                    method.invoke(observer, intent);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            };
            if (a.thread() == 1) {
                YYTaskExecutor.postToMainThread(call);
            } else {
                call.run();
            }
        }
    }

    /** Binds the observer's annotated methods for this source (the method name only labels the binding). */
    public static void addKvoBinding(KvoSource source, Object observer, String method) {
        autoBindingTo(source, observer);
    }

    public static void autoUnbindingFrom(KvoSource source, Object observer) {
        source.removeObserver(observer);
    }

    public static void removeKvoBinding(KvoSource source, Object observer, String method) {
        source.removeObserver(observer);
    }
}
