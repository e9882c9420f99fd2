// Stand-in for the host app's HTTP client (com.yy.grace), over OkHttp 3.14: a content type.
package com.yy.grace;

public final class MediaType {
    final okhttp3.MediaType type;

    private MediaType(okhttp3.MediaType type) {
        this.type = type;
    }

    public static MediaType get(String s) {
        return new MediaType(okhttp3.MediaType.get(s));
    }

    /** null if s is not a content type. */
    public static MediaType parse(String s) {
        okhttp3.MediaType t = okhttp3.MediaType.parse(s);
        return t == null ? null : new MediaType(t);
    }
}
