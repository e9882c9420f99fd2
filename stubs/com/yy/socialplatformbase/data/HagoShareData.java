// Stand-in for the host app's social platform library (com.yy.socialplatformbase.data): a card
// shared inside the app (channel 13): its id, title, text, link and image.
package com.yy.socialplatformbase.data;

public class HagoShareData {
    private String id;
    private String title;
    private String content;
    private String jumpUrl;
    private String image;
    private int shareType;
    private String type;
    private long uid;
    private String subTitle;
    private int cardType;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getImage() {
        return image;
    }

    public String getType() {
        return type;
    }

    public int getCardType() {
        return cardType;
    }

    /** Builds a card from its kind, sender, id, text, subtitle, title, link and image. */
    public static class Builder {
        private final HagoShareData data = new HagoShareData();
        public int cardType;

        public Builder(int shareType, String type, long uid, String id, String content, String subTitle,
                String title, String jumpUrl, String image) {
            data.shareType = shareType;
            data.type = type;
            data.uid = uid;
            data.id = id;
            data.content = content;
            data.subTitle = subTitle;
            data.title = title;
            data.jumpUrl = jumpUrl;
            data.image = image;
        }

        public HagoShareData build() {
            data.cardType = cardType;
            return data;
        }
    }
}
