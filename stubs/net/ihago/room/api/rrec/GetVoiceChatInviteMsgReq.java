// Stand-in for the voice-room protocol message (net.ihago.room.api.rrec): a request with no fields.
package net.ihago.room.api.rrec;

public class GetVoiceChatInviteMsgReq {
    public static class Builder {
        public GetVoiceChatInviteMsgReq build() {
            return new GetVoiceChatInviteMsgReq();
        }
    }
}
