// Stand-in for the host app's KVO library (com.yy.base.event.kvo): one change of a field.
package com.yy.base.event.kvo;

public class KvoEventIntent {
    private final KvoSource source;
    private final String name;
    private final Object oldValue;
    private final Object newValue;

    public KvoEventIntent(KvoSource source, String name, Object oldValue, Object newValue) {
        this.source = source;
        this.name = name;
        this.oldValue = oldValue;
        this.newValue = newValue;
    }

    @SuppressWarnings("unchecked")
    public <T> T source() {
        return (T) source;
    }

    public String name() {
        return name;
    }

    @SuppressWarnings("unchecked")
    public <T> T oldValue() {
        return (T) oldValue;
    }

    /** The new value, or the given one when there is none. */
    @SuppressWarnings("unchecked")
    public <T> T caseNewValue(T whenNone) {
        return newValue == null ? whenNone : (T) newValue;
    }

    @SuppressWarnings("unchecked")
    public <T> T newValue() {
        return (T) newValue;
    }
}
