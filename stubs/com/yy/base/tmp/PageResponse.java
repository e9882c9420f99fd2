// Stand-in for the host app's start-up pacing (com.yy.base.tmp): the delay for work of a given level.
package com.yy.base.tmp;

public class PageResponse {
    public static long getDelay(int level) {
        return level * 1000L;
    }
}
