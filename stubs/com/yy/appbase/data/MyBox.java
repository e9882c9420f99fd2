// Stand-in for the host app's DB box (com.yy.appbase.data): the stored items of one bean type, kept
// in memory and handed out on the task executor.
package com.yy.appbase.data;

import com.yy.base.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class MyBox<T> {
    public interface IGetItemsCallBack<T> {
        void onLoaded(ArrayList<T> datas);
    }

    private final List<T> items = new ArrayList<>();

    public void getAll(final IGetItemsCallBack<T> callBack) {
        final ArrayList<T> copy;
        synchronized (this) {
            copy = new ArrayList<>(items);
        }
        YYTaskExecutor.execute(() -> callBack.onLoaded(copy));
    }
}
