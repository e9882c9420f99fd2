package com.yy.game.module.jscallappmodule.event;

/**
 * What a game's share panel offers to share outside the app (its "outerShare", keys as named
 * here): the share type and target, the text, link, title and image (an address, base64 data or a
 * local path) or video.
 */
public class ShareParam {
    /**
     * Fields are read through getters named after the keys, with no "get" prefix.
     */
    private int shareType;
    private int shareTo;
    private String text;
    private String webUrl;
    private String title;
    private String imageUrl;
    private String imageBase64;
    private String imagePath;
    private String videoPath;
    /**
     * Stays false unless the source that fills the object sets it.
     */
    private boolean systemShare;

    public int shareType() {
        return shareType;
    }

    public int shareTo() {
        return shareTo;
    }

    public String text() {
        return text;
    }

    public String webUrl() {
        return webUrl;
    }

    public String title() {
        return title;
    }

    public String imageUrl() {
        return imageUrl;
    }

    /**
     * imageUrl is the only field with a setter; every other field keeps the value it was filled
     * with.
     */
    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String imageBase64() {
        return imageBase64;
    }

    public String imagePath() {
        return imagePath;
    }

    public String videoPath() {
        return videoPath;
    }

    public boolean systemShare() {
        return systemShare;
    }
}
