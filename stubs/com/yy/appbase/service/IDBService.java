// Stand-in for the host app's database service (com.yy.appbase.service): a box per bean type for
// the signed-in user.
package com.yy.appbase.service;

import com.yy.appbase.data.DBBean;
import com.yy.appbase.data.MyBox;

public interface IDBService extends IService {
    <T extends DBBean> MyBox<T> boxForCurUser(Class<T> type);
}
