// Stand-in for the host app's framework (com.yy.framework.core): an observer of notifications.
package com.yy.framework.core;

public interface INotify {
    void notify(Notification notification);
}
