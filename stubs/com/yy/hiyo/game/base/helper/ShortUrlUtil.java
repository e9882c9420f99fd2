// Stand-in for the host app's short-link service (com.yy.hiyo.game.base.helper): there is no
// short-link server here, so each request is answered with the long URL itself.
package com.yy.hiyo.game.base.helper;

public final class ShortUrlUtil {

    public interface IGetShortUrl {
        void onSuccess(String longUrl, String shortUrl);

        void onError(String longUrl, int errCode, String msg);
    }

    private ShortUrlUtil() {
    }

    public static void getShortUrl(String longUrl, IGetShortUrl callback) {
        callback.onSuccess(longUrl, longUrl);
    }
}
