// Stand-in for the protocol message net.ihago.act.api.lowactive.GetRecommendChannelAfterGameRsp:
// the channel recommended after a game, its picture, text and text colour.
package net.ihago.act.api.lowactive;

public class GetRecommendChannelAfterGameRsp {
    public ERecommendRoomGroup group = ERecommendRoomGroup.kRRGNone;
    public String pic_url;
    public RoomInfo room_info;
    public String txt;
    public String color;

    public static class RoomInfo {
        public String id;
        public ChannelInfo cinfo;
    }

    public static class ChannelInfo {
        public String password;
    }
}
