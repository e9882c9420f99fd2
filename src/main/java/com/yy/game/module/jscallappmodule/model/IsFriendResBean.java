/*
 * Friend-check result: the uid asked about and an integer relation value, with no inherited code
 * field.
 */
package com.yy.game.module.jscallappmodule.model;

import com.yy.base.utils.DontProguardClass;

@DontProguardClass
public class IsFriendResBean {
    public long uid;
    public int relation;

    public long getUid() {
        return this.uid;
    }
}
