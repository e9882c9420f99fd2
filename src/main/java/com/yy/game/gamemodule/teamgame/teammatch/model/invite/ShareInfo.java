package com.yy.game.gamemodule.teamgame.teammatch.model.invite;

/**
 * What a team invite is shared with: the link, the text (its "##…##" part stands for the link),
 * the card's title, subtitle and image.
 */
public class ShareInfo {
    /**
     * Any field left unset by the builder stays null.
     */
    private String content, image, url, title, subtitle;

    public static Builder builder() {
        return new Builder();
    }

    public String getContent() { return content; }
    public String getImage() { return image; }
    public String getUrl() { return url; }
    public String getTitle() { return title; }
    public String getSubtitle() { return subtitle; }

    public static final class Builder {
        /**
         * Each builder fills one instance. build returns that same object, so setter calls made
         * after build still change it.
         */
        private final ShareInfo info = new ShareInfo();
        public Builder content(String v) { info.content = v; return this; }
        public Builder image(String v) { info.image = v; return this; }
        public Builder url(String v) { info.url = v; return this; }
        public Builder title(String v) { info.title = v; return this; }
        public Builder subtitle(String v) { info.subtitle = v; return this; }
        public ShareInfo build() { return info; }
    }
}
