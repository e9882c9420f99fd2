// Stand-in for the host app's AB tests (com.yy.appbase.abtest): an AB test; getTest() is the group
// this user is in, null when none was handed down.
package com.yy.appbase.abtest;

public abstract class ABConfig<T> {
    public abstract T getTest();
}
