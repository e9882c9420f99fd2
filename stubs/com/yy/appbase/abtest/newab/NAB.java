// Stand-in for the host app's A/B test library (com.yy.appbase.abtest.newab): the groups a test
// puts the user in.
package com.yy.appbase.abtest.newab;

public enum NAB {
    A, B
}
