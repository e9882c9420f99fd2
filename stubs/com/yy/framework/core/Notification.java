// Stand-in for the host app's framework (com.yy.framework.core): a notification id with its data.
package com.yy.framework.core;

public class Notification {
    public final int id;
    public Object obj;
    public Object extObj;

    public Notification(int id, Object obj) {
        this.id = id;
        this.obj = obj;
        this.extObj = obj;
    }

    public static Notification obtain(int id) {
        return new Notification(id, null);
    }

    public static Notification obtain(int id, Object obj) {
        return new Notification(id, obj);
    }
}
