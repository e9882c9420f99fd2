/*
 * A plain holder of what a share carries: title, content, link and image URL. Title and content
 * have no setters, so they stay null unless filled reflectively, as a JSON parser does; the link
 * and image can also be set directly.
 */
package com.yy.game.share;

import com.yy.base.utils.DontProguardClass;

/**
 * What the common share sheet shares, parsed from the share message's JSON.
 */
@DontProguardClass
public class CommonShareData {
    private String title;
    private String content;
    private String goToUrl;
    private String imageUrl;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getGoToUrl() {
        return goToUrl;
    }

    public void setGoToUrl(String goToUrl) {
        this.goToUrl = goToUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }
}
