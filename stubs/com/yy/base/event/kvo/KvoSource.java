// Stand-in for the host app's KVO library (com.yy.base.event.kvo): a bean whose fields, named by
// KvoFieldAnnotation, are written through setValue.
package com.yy.base.event.kvo;

import java.lang.reflect.Field;

public class KvoSource {

    protected void setValue(String name, Object value) {
        for (Class<?> c = getClass(); c != KvoSource.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                KvoFieldAnnotation annotation = field.getAnnotation(KvoFieldAnnotation.class);
                if (annotation != null && annotation.name().equals(name)) {
                    try {
                        field.setAccessible(true);
                        field.set(this, value);
                    } catch (IllegalAccessException e) {
                        throw new IllegalStateException(e);
                    }
                    return;
                }
            }
        }
        throw new IllegalArgumentException("no kvo field " + name + " in " + getClass().getName());
    }
}
