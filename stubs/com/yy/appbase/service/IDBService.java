// Stand-in for the host app's DB service (com.yy.appbase.service): the current user's box of a
// bean type.
package com.yy.appbase.service;

import com.yy.appbase.data.MyBox;

public interface IDBService extends IService {
    <T> MyBox<T> boxForCurUser(Class<T> type);
}
