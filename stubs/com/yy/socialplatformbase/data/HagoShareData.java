// Stand-in for the host app's social platform library (com.yy.socialplatformbase.data): a card
// shared inside the app (channel 13): its id, title, text, link and image.
package com.yy.socialplatformbase.data;

public class HagoShareData {
    private String id;
    private String title;
    private String content;
    private String jumpUrl;
    private String image;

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
}
