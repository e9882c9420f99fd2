// Stand-in for the host app's short-link service (com.yy.hiyo.game.base.helper): there is no
// short-link server here, so each request ends in onError and callers go on with the long URL.
package com.yy.hiyo.game.base.helper;

public final class ShortUrlUtil {

    public interface IGetShortUrl {
        void onSuccess(String longUrl, String shortUrl);

        void onError(String longUrl, int errCode, String msg);
    }

    private ShortUrlUtil() {
    }

    public static void getShortUrl(String longUrl, IGetShortUrl callback) {
        callback.onError(longUrl, -1, "no short-link server");
    }
}
