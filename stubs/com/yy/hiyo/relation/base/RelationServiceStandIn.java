// Stand-in for the relation server (not rebuilt): relations are kept locally by uid, and a follow
// request is granted as sent; the friends are the users followed.
package com.yy.hiyo.relation.base;

import com.yy.appbase.callback.ICommonCallback;
import com.yy.hiyo.relation.base.friend.IFriendServices;

import java.util.ArrayList;
import java.util.List;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RelationServiceStandIn implements IRelationService, IFriendServices {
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

    @Override
    public FriendList getFriendList() {
        List<Long> uids = new ArrayList<>();
        for (RelationInfo relation : relations.values()) {
            if (relation.getRelation() == RelationInfo.Relation.FOLLOW) {
                uids.add(relation.getUid());
            }
        }
        return new FriendList(uids);
    }
}
