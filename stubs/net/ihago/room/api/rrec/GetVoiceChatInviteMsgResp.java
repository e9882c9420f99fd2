// Stand-in for the voice-room protocol message (net.ihago.room.api.rrec).
package net.ihago.room.api.rrec;

public class GetVoiceChatInviteMsgResp {
}
