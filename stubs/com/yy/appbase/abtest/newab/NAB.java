// Stand-in for the host app's A/B test framework (com.yy.appbase.abtest.newab): a test group.
package com.yy.appbase.abtest.newab;

public final class NAB {
    public static final NAB A = new NAB("A");
    public static final NAB B = new NAB("B");
    public static final NAB C = new NAB("C");

    public final String name;

    private NAB(String name) {
        this.name = name;
    }

    static NAB of(String name) {
        return A.name.equals(name) ? A : B.name.equals(name) ? B : C.name.equals(name) ? C : null;
    }

    @Override
    public String toString() {
        return name;
    }
}
