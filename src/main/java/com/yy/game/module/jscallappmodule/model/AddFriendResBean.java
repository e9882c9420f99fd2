/*
 * Add-friend response: the inherited result code plus the uid it concerns.
 */
package com.yy.game.module.jscallappmodule.model;

import com.yy.base.utils.DontProguardClass;

@DontProguardClass
public class AddFriendResBean extends BaseResBean {
    public long uid;

    public long getUid() {
        return this.uid;
    }
}
