// Stand-in for the server's protocol message (net.ihago.base.api.subaccount), with the fields the module uses.
package net.ihago.base.api.subaccount;

public enum PopWindowMode {
    NOTHING(0), POP(1);

    private final int value;

    PopWindowMode(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
