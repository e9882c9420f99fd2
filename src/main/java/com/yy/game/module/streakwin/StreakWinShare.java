/*
 * Builds and sends winning-streak shares through the international share service. The link methods
 * format an environment-specific page URL, shorten it with ShortUrlUtil, and share text that
 * embeds the short link, or the long link when shortening fails. Image shares go to ShareImageTask
 * and album saves to SaveAlbumTask on a background executor, and both call back into shareService,
 * callback and notifyCallback. The object also acts as the share page whose name selects the
 * offered channels.
 */
package com.yy.game.module.streakwin;

import android.view.View;

import com.yy.appbase.account.AccountUtil;
import com.yy.appbase.envsetting.EnvSettingType;
import com.yy.appbase.envsetting.EnvSettings;
import com.yy.appbase.envsetting.uriprovider.DebugTestUriProvider;
import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.SystemUtils;
import com.yy.base.utils.URLUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.helper.ShortUrlUtil;
import com.yy.hiyo.share.base.BaseShareChannel;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.hiyo.share.base.ISharePage;
import com.yy.socialplatformbase.data.ShareData;

import java.util.List;

/**
 * Streak win share utility.
 * Supports multiple share channels, image capture, URL-based links, and callbacks.
 */
public class StreakWinShare implements ISharePage, StreakWinShareSource {

    /**
     * Placeholders are filled in this order: uid, streak, language and country, the idc value as
     * h, a new-user flag of 1 or 0, the image-share value and the nick.
     */
    private static String productUrl =
            "https://www.share-page.example/a/indonesiasharepage/win.html?uid=%d&streakWin=%d&langCode=%s&h=%d&isNewUser=%d&imgShare=%s&nick=%s";
    private static String testUrl =
            DebugTestUriProvider.TEST_HAGO_NET + "/a/indonesiasharepage/win.html?uid=%d&streakWin=%d&langCode=%s&h=%d&isNewUser=%d&imgShare=%s&nick=%s";
    private static String devUrl =
            DebugTestUriProvider.TEST_DEFAULT_IKXD + "/a/indonesiasharepage/win.html?uid=%d&streakWin=%d&langCode=%s&h=%d&isNewUser=%d&imgShare=%s&nick=%s";
    /**
     * Package-visible so the image tasks can call share on it directly.
     */
    IIntlShareService shareService;
    /**
     * Page-level callback set by setCallback. It may be null, which notifyCallback ignores.
     */
    ShareCallback callback;

    public StreakWinShare(IIntlShareService shareService) {
        this.shareService = shareService;
    }

    public void setCallback(ShareCallback listener) {
        this.callback = listener;
    }

    public List<BaseShareChannel> getShareChannels() {
        return shareService.getChannelsByPage(this);
    }

    /**
     * Share game link with streak win info.
     */
    public void shareGameLink(String nick, int streakWin, boolean isNewUser) {
        // Shares on channel 5. The builder is filled inside whichever shortening callback fires,
        // and success is reported in both cases because the long link stands in when shortening
        // fails.
        String shareLongLink = buildShareUrl(AccountUtil.getUid(), streakWin, isNewUser);
        ShareData.Builder builder = ShareData.builder();
        builder.type(2);
        builder.to(2);
        ShortUrlUtil.getShortUrl(shareLongLink, new ShortUrlUtil.IGetShortUrl() {
            @Override
            public void onSuccess(String oriUrl, String shortUrl) {
                // The nick, streak count and link fill the message, and new users get a different
                // string resource than returning users.
                String content = ResourceUtils.getString(
                        isNewUser ? R.string.bO : R.string.bp,
                        nick, streakWin, shortUrl);
                builder.text(content);
                builder.gotoUrl(shortUrl);
                shareService.share(5, builder.build());
                notifyCallback(callback, true);
            }

            @Override
            public void onError(String oriUrl, int errorCode, String extra) {
                String content = ResourceUtils.getString(
                        isNewUser ? R.string.bO : R.string.bp,
                        nick, streakWin, shareLongLink);
                builder.text(content);
                builder.gotoUrl(shareLongLink);
                shareService.share(5, builder.build());
                notifyCallback(callback, true);
            }
        });
    }

    /**
     * Share via system share UI.
     */
    public void shareSystem(String nick, int streakWin, boolean isNewUser) {
        // Shares on channel 1 with system share. Unlike the other link methods it sets no gotoUrl,
        // so the link appears only inside the text.
        String shareLongLink = buildShareUrl(AccountUtil.getUid(), streakWin, isNewUser);
        ShareData.Builder builder = ShareData.builder();
        builder.to(1);
        builder.type(0);
        builder.systemShare(true);
        ShortUrlUtil.getShortUrl(shareLongLink, new ShortUrlUtil.IGetShortUrl() {
            @Override
            public void onSuccess(String oriUrl, String shortUrl) {
                String content = ResourceUtils.getString(
                        isNewUser ? R.string.bO : R.string.bp,
                        nick, streakWin, shortUrl);
                builder.text(content);
                shareService.share(1, builder.build());
                notifyCallback(callback, true);
            }

            @Override
            public void onError(String oriUrl, int errorCode, String extra) {
                String content = ResourceUtils.getString(
                        isNewUser ? R.string.bO : R.string.bp,
                        nick, streakWin, shareLongLink);
                builder.text(content);
                shareService.share(1, builder.build());
                notifyCallback(callback, true);
            }
        });
    }

    /**
     * Capture view as image and share with link.
     */
    public void shareViewAsLink(View view, String nick, int streakWin, boolean isNewUser) {
        String shareLongLink = buildShareUrl(AccountUtil.getUid(), streakWin, isNewUser);
        // The caption is resolved after shortening, then capture and sharing run through
        // shareImage on channel 2. ShareImageTask reports the outcome, so no callback is called
        // here.
        ShortUrlUtil.getShortUrl(shareLongLink, new ShortUrlUtil.IGetShortUrl() {
            @Override
            public void onSuccess(String oriUrl, String shortUrl) {
                String content = ResourceUtils.getString(
                        isNewUser ? R.string.bO : R.string.bp,
                        nick, streakWin, shortUrl);
                shareImage(view, 2, content);
            }

            @Override
            public void onError(String oriUrl, int errorCode, String extra) {
                String content = ResourceUtils.getString(
                        isNewUser ? R.string.bO : R.string.bp,
                        nick, streakWin, shareLongLink);
                shareImage(view, 2, content);
            }
        });
    }

    /**
     * Capture view and share it as an image.
     */
    public void shareView(View view) {
        // Channel 3 with null text shares the captured image without a caption.
        shareImage(view, 3, null);
    }

    /**
     * Share text with title and link.
     */
    public void shareWithTitle(String nick, int streakWin, boolean isNewUser) {
        // The title comes from a fixed string resource. The body always uses the returning-user
        // message whatever isNewUser is. Shares on channel 6.
        ShareData.Builder builder = ShareData.builder();
        builder.to(1);
        builder.type(2);
        builder.title(ResourceUtils.getString(R.string.ac));
        String shareLongLink = buildShareUrl(AccountUtil.getUid(), streakWin, isNewUser);
        ShortUrlUtil.getShortUrl(shareLongLink, new ShortUrlUtil.IGetShortUrl() {
            @Override
            public void onSuccess(String oriUrl, String shortUrl) {
                String content = ResourceUtils.getString(R.string.bp, nick, streakWin, shortUrl);
                builder.text(content);
                builder.gotoUrl(shortUrl);
                shareService.share(6, builder.build());
                notifyCallback(callback, true);
            }

            @Override
            public void onError(String oriUrl, int errorCode, String extra) {
                String content = ResourceUtils.getString(R.string.bp, nick, streakWin, shareLongLink);
                builder.text(content);
                builder.gotoUrl(shareLongLink);
                shareService.share(6, builder.build());
                notifyCallback(callback, true);
            }
        });
    }

    /**
     * Share link with text.
     */
    public void shareDirectLink(String nick, int streakWin, boolean isNewUser) {
        // Shares on channel 9 with the same to and type values as shareGameLink, and reports
        // success whether or not shortening worked.
        String shareLongLink = buildShareUrl(AccountUtil.getUid(), streakWin, isNewUser);

        ShareData.Builder builder = ShareData.builder();
        builder.to(2);
        builder.type(2);
        ShortUrlUtil.getShortUrl(shareLongLink, new ShortUrlUtil.IGetShortUrl() {
            @Override
            public void onSuccess(String oriUrl, String shortUrl) {
                String content = ResourceUtils.getString(
                        isNewUser ? R.string.bO : R.string.bp,
                        nick, streakWin, shortUrl);
                builder.text(content);
                builder.gotoUrl(shortUrl);
                shareService.share(9, builder.build());
                notifyCallback(callback, true);
            }

            @Override
            public void onError(String oriUrl, int errorCode, String extra) {
                String content = ResourceUtils.getString(
                        isNewUser ? R.string.bO : R.string.bp,
                        nick, streakWin, shareLongLink);
                builder.text(content);
                builder.gotoUrl(shareLongLink);
                shareService.share(9, builder.build());
                notifyCallback(callback, true);
            }
        });
    }

    /**
     * Capture view and save to gallery with listener.
     */
    public void shareViewWithCallback(View view, ShareCallback listener) {
        // Saves the capture to the album. The listener gets the result, and the stored callback is
        // also told unless capture fails.
        saveViewToAlbum(view, listener);
    }

    private String buildShareUrl(long uid, int streakWin, boolean isNewUser) {
        // Empty strings fill the image-share and nick placeholders.
        return buildShareUrl(uid, streakWin, isNewUser, "", "");
    }

    /**
     * Build share URL based on environment.
     */
    public String buildShareUrl(long uid, int streakWin, boolean isNewUser, String imgShare, String nick) {
        // Dev and Test use their own hosts, while Product and any other setting use the production
        // template.
        EnvSettingType type = EnvSettings.instance().getUriSettingValue();
        String sourceUrl;
        if (type == EnvSettingType.Dev) {
            sourceUrl = StringUtils.formatWitUSLocal(devUrl, uid, streakWin,
                    SystemUtils.getLangAndCountry(), UriProvider.getIdc(),
                    isNewUser ? 1 : 0, imgShare, nick);
        } else if (type == EnvSettingType.Product) {
            sourceUrl = StringUtils.formatWitUSLocal(productUrl, uid, streakWin,
                    SystemUtils.getLangAndCountry(), UriProvider.getIdc(),
                    isNewUser ? 1 : 0, imgShare, nick);
        } else if (type == EnvSettingType.Test) {
            sourceUrl = StringUtils.formatWitUSLocal(testUrl, uid, streakWin,
                    SystemUtils.getLangAndCountry(), UriProvider.getIdc(),
                    isNewUser ? 1 : 0, imgShare, nick);
        } else {
            // 默认正式环境
            sourceUrl = StringUtils.formatWitUSLocal(productUrl, uid, streakWin,
                    SystemUtils.getLangAndCountry(), UriProvider.getIdc(),
                    isNewUser ? 1 : 0, imgShare, nick);
        }
        return URLUtils.replaceUrl(sourceUrl);
    }

    public void shareImage(View view, int channel, String shareText) {
        // Bitmap capture and file writes run on the executor, and ShareImageTask posts the results
        // back to the main thread.
        YYTaskExecutor.execute(new ShareImageTask(this , view , shareText , channel));
    }

    private void saveViewToAlbum(View view, ShareCallback listener) {
        YYTaskExecutor.execute(new SaveAlbumTask(this , view , listener));
    }

    /**
     * Called by both tasks and the link shares. A null listener is skipped, so an unset callback
     * never causes a call.
     */
    void notifyCallback(ShareCallback listener, boolean success) {
        if (listener == null) {
            return;
        }
        if (success) {
            listener.onShareSuccess();
        } else {
            listener.onShareFailed();
        }
    }

    @Override
    public String getPageName() {
        // getShareChannels passes this object to getChannelsByPage, which uses this name.
        return "winning_streak_share";
    }

    public interface ShareCallback {
        void onShareSuccess();

        void onShareFailed();
    }
}
