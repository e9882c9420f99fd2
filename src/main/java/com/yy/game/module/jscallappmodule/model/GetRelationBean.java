/*
 * Carries the uid a relation is asked for; the field is package-private, so other packages read it
 * through the getter.
 */
package com.yy.game.module.jscallappmodule.model;

import com.yy.base.utils.DontProguardClass;

@DontProguardClass
public class GetRelationBean {
    long uid;

    public long getUid() {
        return this.uid;
    }
}
