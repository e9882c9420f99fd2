// Stand-in for the host app's dynamic-resource library (com.yy.hiyo.dyres): one remote file of a
// module, with its hash, address and download priority.
package com.yy.hiyo.dyres.inner;

public class DResource {
    private final String moduleId;
    private final String name;
    private final String md5;
    private final String url;
    private final int priority;
    private final long size;

    public DResource(String moduleId, String name, String md5, String url, int priority, long size) {
        this.moduleId = moduleId;
        this.name = name;
        this.md5 = md5;
        this.url = url;
        this.priority = priority;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getMd5() {
        return md5;
    }

    public String getUrl() {
        return url;
    }

    public int getPriority() {
        return priority;
    }
}
