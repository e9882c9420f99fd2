// Stand-in for the host app's channel public screen (com.yy.hiyo.channel.publicscreen): one message
// of a channel's chat.
package com.yy.hiyo.channel.publicscreen;

public class BaseImMsg {
    public static class MsgBizExt {
        public int interfaceType;

        public void setInterfaceType(int interfaceType) {
            this.interfaceType = interfaceType;
        }
    }

    private String cseq;
    private MsgBizExt msgBizExt = new MsgBizExt();

    public BaseImMsg() {
    }

    public BaseImMsg(BaseImMsg other) {
        cseq = other.cseq;
        msgBizExt.interfaceType = other.msgBizExt.interfaceType;
    }

    public String getCseq() {
        return cseq;
    }

    public void setCseq(String cseq) {
        this.cseq = cseq;
    }

    public MsgBizExt getMsgBizExt() {
        return msgBizExt;
    }
}
