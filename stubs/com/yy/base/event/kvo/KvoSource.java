// Stand-in for the host app's KVO library (com.yy.base.event.kvo): a bean whose fields, named by
// KvoFieldAnnotation, are written through setValue; a changed value is told to the bound
// observers' @KvoMethodAnnotation methods for that name.
package com.yy.base.event.kvo;

import com.yy.base.taskexecutor.YYTaskExecutor;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public class KvoSource {

    private final transient CopyOnWriteArrayList<Object> observers = new CopyOnWriteArrayList<>();

    public void addObserver(Object observer) {
        observers.addIfAbsent(observer);
    }

    public void removeObserver(Object observer) {
        observers.remove(observer);
    }

    public void setValue(String name, Object value) {
        for (Class<?> c = getClass(); c != KvoSource.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                KvoFieldAnnotation annotation = field.getAnnotation(KvoFieldAnnotation.class);
                if (annotation != null && annotation.name().equals(name)) {
                    try {
                        field.setAccessible(true);
                        Object old = field.get(this);
                        field.set(this, value);
                        if (!Objects.equals(old, value)) {
                            notifyObservers(new KvoEventIntent(this, name, old, value));
                        }
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no kvo field " + name + " in " + getClass().getName());
    }

    private void notifyObservers(final KvoEventIntent intent) {
        for (final Object observer : observers) {
            for (final Method method : observer.getClass().getMethods()) {
                KvoMethodAnnotation a = method.getAnnotation(KvoMethodAnnotation.class);
                if (a == null || !a.name().equals(intent.name()) || !a.sourceClass().isInstance(this)) {
                    continue;
                }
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
    }
}
