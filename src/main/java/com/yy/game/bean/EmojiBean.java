/*
 * Mutable emoji record holding an int id and three resource URL strings, created through the
 * nested Builder or copied from an existing instance with newBuilder(copy). The private
 * constructor passes every builder value through the public setters, and those setters stay
 * available for changes after construction.
 */
package com.yy.game.bean;

import com.google.gson.annotations.SerializedName;
import com.yy.base.utils.DontProguardClass;

@DontProguardClass
public class EmojiBean {
    private int id;

    /**
     * Gson reads and writes this field under the JSON key resource_url instead of the Java field
     * name; the other fields keep their own names as keys.
     */
    @SerializedName("resource_url")
    private String resourceUrl;

    private String dressUpResourceUrl;

    private String dressUpEmojiUrl;

    private EmojiBean(Builder builder) {
        setId(builder.id);
        setResourceUrl(builder.resourceUrl);
        setDressUpResourceUrl(builder.dressUpResourceUrl);
        setDressUpEmojiUrl(builder.dressUpEmojiUrl);
    }


    public static Builder newBuilder() {
        return new Builder();
    }


    /**
     * 新的Builder
     *
     * @param copy 被copy的对象
     * @return Builder
     */
    public static Builder newBuilder(EmojiBean copy) {
        // Copies all four values from copy, so calling build() on the unchanged builder gives a
        // separate EmojiBean with equal fields; a null copy throws NullPointerException at the
        // first getter call.
        Builder builder = new Builder();
        builder.id = copy.getId();
        builder.resourceUrl = copy.getResourceUrl();
        builder.dressUpResourceUrl = copy.getDressUpResourceUrl();
        builder.dressUpEmojiUrl = copy.getDressUpEmojiUrl();
        return builder;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getDressUpResourceUrl() {
        return dressUpResourceUrl;
    }

    public void setDressUpResourceUrl(String dressUpResourceUrl) {
        this.dressUpResourceUrl = dressUpResourceUrl;
    }

    public String getDressUpEmojiUrl() {
        return dressUpEmojiUrl;
    }

    public void setDressUpEmojiUrl(String dressUpEmojiUrl) {
        this.dressUpEmojiUrl = dressUpEmojiUrl;
    }

    public static final class Builder {
        private int id;
        private String resourceUrl;
        private String dressUpResourceUrl;
        private String dressUpEmojiUrl;

        private Builder() {
        }

        public Builder id(int val) {
            id = val;
            return this;
        }

        public EmojiBean build() {
            return new EmojiBean(this);
        }
    }
}
