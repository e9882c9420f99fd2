// Stand-in for the protocol message net.ihago.act.api.lowactive.SendPKAIInviteMsgReq.
package net.ihago.act.api.lowactive;

public class SendPKAIInviteMsgReq {
    public static class Builder {
        public SendPKAIInviteMsgReq build() {
            return new SendPKAIInviteMsgReq();
        }
    }
}
