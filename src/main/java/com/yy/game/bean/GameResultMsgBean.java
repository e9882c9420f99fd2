/*
 * Message shown for a game result, with a title, content, a jump extra string and an int message
 * type. It is assembled through the nested Builder, whose build() passes every value to the
 * private constructor, which stores them through the setters; the setters stay public for later
 * edits.
 */
package com.yy.game.bean;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GameResultMsgBean {

    String title;
    /**
     * Typed as CharSequence rather than String, so content can hold any CharSequence, including
     * styled text.
     */
    CharSequence content;
    //跳转扩展字段
    String extra;
    /**
     * type 消息类型
     */
    @GameResultMsgType
    int msgType;

    private GameResultMsgBean(Builder builder) {
        setTitle(builder.title);
        setContent(builder.content);
        setExtra(builder.extra);
        setMsgType(builder.msgType);
    }


    public static Builder newBuilder() {
        return new Builder();
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public CharSequence getContent() {
        return content;
    }

    public void setContent(CharSequence content) {
        this.content = content;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public static final class Builder {
        private String title;
        private CharSequence content;
        private String extra;
        @GameResultMsgType
        private int msgType = 2;

        private Builder() {
        }

        public Builder title(String val) {
            title = val;
            return this;
        }

        public Builder content(CharSequence val) {
            content = val;
            return this;
        }

        public Builder extra(String val) {
            extra = val;
            return this;
        }

        public Builder msgType(@GameResultMsgType int val) {
            msgType = val;
            return this;
        }

        public GameResultMsgBean build() {
            return new GameResultMsgBean(this);
        }
    }

    /**
     * SOURCE retention means the annotation is discarded at compile time and has no runtime
     * effect; it only marks which ints are meant as message types.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface GameResultMsgType {
    }
}
