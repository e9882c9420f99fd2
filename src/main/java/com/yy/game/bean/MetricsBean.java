/*
 * Read-only record of a request's uri, a long time and an int return code, with package-private
 * fields and getters only.
 */
package com.yy.game.bean;

import com.yy.base.utils.DontProguardClass;

@DontProguardClass
public class MetricsBean {
    String uri;
    long time;
    int returnCode;

    public String getUri() {
        return uri;
    }

    public long getTime() {
        return time;
    }

    public int getReturnCode() {
        return returnCode;
    }
}
