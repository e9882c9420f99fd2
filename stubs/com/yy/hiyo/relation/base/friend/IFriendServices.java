// Stand-in for the host app's friend service (com.yy.hiyo.relation.base.friend): the user's friends.
package com.yy.hiyo.relation.base.friend;

import com.yy.appbase.service.IService;

import java.util.List;

public interface IFriendServices extends IService {
    FriendList getFriendList();

    class FriendList {
        private final List<Long> uidList;

        public FriendList(List<Long> uidList) {
            this.uidList = uidList;
        }

        public List<Long> getUidList() {
            return uidList;
        }
    }
}
