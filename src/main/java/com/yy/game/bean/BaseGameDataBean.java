/*
 * Read-only holder pairing a context string with a long sequence id; the fields are
 * package-private and have getters only.
 */
package com.yy.game.bean;

import com.yy.base.utils.DontProguardClass;

@DontProguardClass
public class BaseGameDataBean {
    String context;
    long seqId;

    public String getContext() {
        return context;
    }

    public long getSeqId() {
        return seqId;
    }
}
