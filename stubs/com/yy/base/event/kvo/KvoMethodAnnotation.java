// Stand-in for the host app's KVO library (com.yy.base.event.kvo): marks the observer method that
// hears a field of a source class change; thread 1 delivers on the main thread.
package com.yy.base.event.kvo;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface KvoMethodAnnotation {
    String name();

    Class<?> sourceClass();

    int thread() default 0;
}
