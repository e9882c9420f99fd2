// Stand-in for the host app's database box (com.yy.appbase.data): one table of beans of a type,
// kept in memory; answers reach the callback on the main thread, as the host's box does.
package com.yy.appbase.data;

import com.yy.base.taskexecutor.YYTaskExecutor;

import java.util.ArrayList;
import java.util.List;

public class MyBox<T extends DBBean> {
    public interface IGetItemsCallBack<T> {
        void onLoaded(ArrayList<T> list);
    }

    private final List<T> items = new ArrayList<>();

    public synchronized void getAll(IGetItemsCallBack<T> callBack) {
        final ArrayList<T> copy = new ArrayList<>(items);
        YYTaskExecutor.postToMainThread(() -> callBack.onLoaded(copy));
    }

    public synchronized void getItemByIndex(Object index, IGetItemsCallBack<Object> callBack) {
        final ArrayList<Object> found = new ArrayList<>();
        for (T item : items) {
            if (index != null && index.equals(item.getIndex())) {
                found.add(item);
            }
        }
        YYTaskExecutor.postToMainThread(() -> callBack.onLoaded(found));
    }

    public synchronized void updateItem(T item, boolean async) {
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getIndex().equals(item.getIndex())) {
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
