// Stand-in for the host app's social platform library (com.yy.socialplatformbase.data): what is
// shared, built by its builder.
package com.yy.socialplatformbase.data;

public class ShareData {
    private int type;
    private boolean systemShare;
    private String title;
    private String text;
    private String gotoUrl;
    private String imgPath;
    private int to;
    private String videoPath;
    private HagoShareData hagoShareData;
    private BBSShareData bbsShareData;

    public static Builder builder() {
        return new Builder();
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getImgPath() {
        return imgPath;
    }

    public String getVideoPath() {
        return videoPath;
    }

    public HagoShareData getHagoShareData() {
        return hagoShareData;
    }

    public BBSShareData getBbsShareData() {
        return bbsShareData;
    }

    public int getTo() {
        return to;
    }

    public static class Builder {
        private final ShareData data = new ShareData();

        public Builder type(int type) {
            data.type = type;
            return this;
        }

        public Builder systemShare(boolean systemShare) {
            data.systemShare = systemShare;
            return this;
        }

        public Builder title(String title) {
            data.title = title;
            return this;
        }

        public Builder text(String text) {
            data.text = text;
            return this;
        }

        public Builder gotoUrl(String gotoUrl) {
            data.gotoUrl = gotoUrl;
            return this;
        }

        public Builder imgPath(String imgPath) {
            data.imgPath = imgPath;
            return this;
        }

        public Builder hagoShareData(HagoShareData hagoShareData) {
            data.hagoShareData = hagoShareData;
            return this;
        }

        public Builder bbsShareData(BBSShareData bbsShareData) {
            data.bbsShareData = bbsShareData;
            return this;
        }

        public Builder videoPath(String videoPath) {
            data.videoPath = videoPath;
            return this;
        }

        public Builder to(int to) {
            data.to = to;
            return this;
        }

        public ShareData build() {
            return data;
        }
    }
}
