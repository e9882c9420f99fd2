// Stand-in for the host app's mvp base (com.yy.hiyo.mvp.base): server pushes handed to handlers.
package com.yy.hiyo.mvp.base;

public interface INotifyDispatchService {
    interface INotifyHandler<T> {
        void onHandleNotify(T notify);
    }
}
