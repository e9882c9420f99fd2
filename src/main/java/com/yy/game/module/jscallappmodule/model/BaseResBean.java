/*
 * Holds the numeric result code shared by response beans that extend it.
 */
package com.yy.game.module.jscallappmodule.model;

import com.yy.base.utils.DontProguardClass;

@DontProguardClass
public class BaseResBean {
    public int code;

    public int getCode() {
        return this.code;
    }
}
