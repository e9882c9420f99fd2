// Stand-in for the IM protocol (ikxd.msg): the kinds of pushed payload.
package ikxd.msg;

public enum PushPayloadType {
    kPushPayloadIm(1);

    private final int value;

    PushPayloadType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
