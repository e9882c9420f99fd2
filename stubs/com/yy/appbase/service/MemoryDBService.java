// Stand-in for the host app's database (com.yy.appbase.service): one in-memory box per bean type
// and user, registered by the start as IDBService.
package com.yy.appbase.service;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.data.MyBox;

import java.util.HashMap;
import java.util.Map;

public class MemoryDBService implements IDBService {
    private final Map<String, MyBox<?>> boxes = new HashMap<>();

    @SuppressWarnings("unchecked")
    @Override
    public synchronized <T> MyBox<T> boxForCurUser(Class<T> type) {
        String key = AccountUtil.getUid() + "/" + type.getName();
        MyBox<?> box = boxes.get(key);
        if (box == null) {
            box = new MyBox<T>();
            boxes.put(key, box);
        }
        return (MyBox<T>) box;
    }
}
