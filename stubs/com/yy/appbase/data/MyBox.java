// Stand-in for the host app's DB box (com.yy.appbase.data): the stored items of one bean type, kept
// in memory and handed out on the task executor; beans that are DBBeans are found and replaced
// by their index.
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

    public void getItemByIndex(Object index, final IGetItemsCallBack<Object> callBack) {
        final ArrayList<Object> found = new ArrayList<>();
        synchronized (this) {
            for (T item : items) {
                if (index != null && item instanceof DBBean && index.equals(((DBBean) item).getIndex())) {
                    found.add(item);
                }
            }
        }
        YYTaskExecutor.execute(() -> callBack.onLoaded(found));
    }

    public synchronized void updateItem(T item, boolean async) {
        for (int i = 0; i < items.size(); i++) {
            T old = items.get(i);
            if (old instanceof DBBean && item instanceof DBBean
                    && ((DBBean) old).getIndex().equals(((DBBean) item).getIndex())) {
                items.set(i, item);
                return;
            }
        }
        items.add(item);
    }

    public synchronized void deleteItem(T item) {
        items.remove(item);
    }
}
