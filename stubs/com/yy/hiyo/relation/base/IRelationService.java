// Stand-in for the host app's relation service: relations by uid and following.
package com.yy.hiyo.relation.base;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.appbase.service.IService;

public interface IRelationService extends IService {
    RelationInfo getRelationLocal(long uid);

    void requestFollow(RelationInfo relation, int path, ICommonCallback<Boolean> callback);
}
