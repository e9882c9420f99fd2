// Stand-in for the relation server (not rebuilt): relations are kept locally by uid, and a follow
// request is granted as sent.
package com.yy.hiyo.relation.base;

import com.yy.appbase.callback.ICommonCallback;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RelationServiceStandIn implements IRelationService {
    private final Map<Long, RelationInfo> relations = new ConcurrentHashMap<>();

    @Override
    public RelationInfo getRelationLocal(long uid) {
        return relations.computeIfAbsent(uid, RelationInfo::new);
    }

    @Override
    public void requestFollow(RelationInfo relation, int path, ICommonCallback<Boolean> callback) {
        relation.setRelation(RelationInfo.Relation.FOLLOW);
        callback.onSuccess(true);
    }
}
