// Stand-in for the host app's follow button (com.yy.hiyo.relation.base.follow.view): sees a click
// first; true stops the follow.
package com.yy.hiyo.relation.base.follow.view;

import com.yy.hiyo.relation.base.RelationInfo;

public interface IFollowClickInterceptor {
    boolean interceptor(RelationInfo info);
}
