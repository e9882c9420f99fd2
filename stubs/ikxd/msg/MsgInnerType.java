// Stand-in for the IM protocol (ikxd.msg): the kinds of message inside a chat.
package ikxd.msg;

public enum MsgInnerType {
    kMsgInnerTxt(1),
    kMsgInnerIMJump(2);

    private final int value;

    MsgInnerType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
