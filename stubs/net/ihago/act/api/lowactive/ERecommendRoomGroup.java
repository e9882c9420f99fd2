// Stand-in for the protocol message net.ihago.act.api.lowactive.ERecommendRoomGroup.
package net.ihago.act.api.lowactive;

public enum ERecommendRoomGroup {
    kRRGNone
}
