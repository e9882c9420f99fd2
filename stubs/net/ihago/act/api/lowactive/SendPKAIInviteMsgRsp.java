// Stand-in for the protocol message net.ihago.act.api.lowactive.SendPKAIInviteMsgRsp.
package net.ihago.act.api.lowactive;

public class SendPKAIInviteMsgRsp {
}
