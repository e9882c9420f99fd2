/*
 * Shows the common share dialog from a JSON request and sends the chosen share through the share
 * service. A SHOW_SHARE message first passes the storage permission check. ShareParseTask then
 * parses the JSON and prepares the image off the main thread, and posts back to showShareDialog. A
 * click on a dialog item goes through the network and install checks and swaps the goto URL for a
 * short one when that works. dispatchShare then maps the item's share type to a builder method,
 * which calls the service's share with the same type number; CLOSE_SHARE closes the dialog.
 */
package com.yy.game.share;

import android.os.Message;

import androidx.annotation.NonNull;

import com.yy.appbase.R;
import com.yy.appbase.core.DefaultController;
import com.yy.appbase.permission.helper.PermissionHelper;
import com.yy.appbase.permission.helper.SimplePermissionListener;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.env.RuntimeContext;
import com.yy.base.featurelog.FeatureLog;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.network.NetworkUtils;
import com.yy.framework.core.Environment;
import com.yy.hiyo.game.base.helper.ShortUrlUtil;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.hiyo.share.base.ISharePage;
import com.yy.hiyo.share.base.ShareItemClickListener;
import com.yy.socialplatformbase.data.ShareData;

/**
 * 通用分享管理器。
 */
public class CommonShareController extends DefaultController implements ISharePage {

    private static final String TAG = "FTSHARECommon";

    public CommonShareController(Environment environment) {
        super(environment);
    }

    @Override
    public void handleMessage(Message message) {
        super.handleMessage(message);

        // The JSON is read only after storage access is granted, because ShareParseTask may copy a
        // local image file; only the granted callback is handled here.
        if (message.what == ShareMessage.SHOW_SHARE) {
            PermissionHelper.checkStoragePermission(getActivity(), new SimplePermissionListener() {
                @Override
                public void onPermissionGranted(@NonNull String[] permissions) {
                    // An obj that is not a String, null included, is dropped without a log.
                    if (message.obj instanceof String) {
                        String shareJson = (String) message.obj;
                        handleShareJson(shareJson);
                    }
                }
            });
        } else if (message.what == ShareMessage.CLOSE_SHARE) {
            closeShareDialog();
        } else {
            // Every other message id reaches this error log, even after super.handleMessage has
            // handled it.
            FeatureLog.e(TAG, "unable to handle this message.");
        }
    }

    private void handleShareJson(String shareJson) {
        // Empty JSON stops here, so no task starts and no dialog is shown.
        if (StringUtils.isEmpty(shareJson)) {
            FeatureLog.i(TAG, "json params is empty.");
            return;
        }
        // Parsing and a possible file copy run on the executor; the task posts showShareDialog
        // back to the main thread.
        YYTaskExecutor.execute(new ShareParseTask(this, shareJson));
    }

    /**
     * Called on the main thread by ShareParseTask; the click listener captures data, so every item
     * click from this dialog works on the same object.
     */
    void showShareDialog(CommonShareData data) {
        IIntlShareService service = getServiceManager().getService(IIntlShareService.class);
        service.showShareBottomDialog(this, new ShareItemClickListener() {
            @Override
            public void onShareItemClick(int shareType) {
                shareWithShortUrl(shareType, data);
            }
        });
    }

    private void closeShareDialog() {
        getServiceManager().getService(IIntlShareService.class)
                .closeShareDialog();
    }

    private void shareWithShortUrl(int shareType, CommonShareData data) {
        // Being offline only shows a toast; the flow still goes on to the install check and the
        // short-URL request.
        if (!NetworkUtils.isNetworkAvailable(RuntimeContext.sApplicationContext)) {
            TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.network_error), 0);
        }
        // A false result from the share service ends the share before any short URL is requested.
        if (!checkAppInstalled(shareType)) {
            return;
        }
        // Both callbacks end in dispatchShare: success puts the short URL in place, while an error
        // keeps the long URL, so a failed shortening still shares.
        ShortUrlUtil.getShortUrl(data.getGoToUrl(), new ShortUrlUtil.IGetShortUrl() {
            @Override
            public void onSuccess(String longUrl, String shortUrl) {
                FeatureLog.i(TAG, "getShortUrl onSuccess");
                // This changes the object the dialog listener holds, so a later item click starts
                // from the already shortened URL.
                data.setGoToUrl(shortUrl);
                dispatchShare(shareType, data);
            }

            @Override
            public void onError(String longUrl, int errCode, String msg) {
                FeatureLog.i(TAG, "getShortUrl onError: %s", msg);
                dispatchShare(shareType, data);
            }
        });
    }

    public void dispatchShare(int shareType, CommonShareData data) {
        // Each case calls a builder that passes the same number to the share service; for example,
        // type 9 reaches shareLinkWithImage and share(9, ...). Numbers without a case, such as 4,
        // 7 and 8, are only logged.
        switch (shareType) {
            case 0:
                shareSimpleText(data);
                break;
            case 1:
                shareSimpleTextToOne(data);
                break;
            case 2:
                shareImageSystem(data);
                break;
            case 3:
                shareImageSystemAlt(data);
                break;
            case 5:
                shareLinkCard(data);
                break;
            case 6:
                shareLinkToOne(data);
                break;
            case 9:
                shareLinkWithImage(data);
                break;
            case 10:
                shareSimpleTextPlain(data);
                break;
            default:
                FeatureLog.e(TAG, "unable to handle this share type.");
                break;
        }
    }

    public boolean checkAppInstalled(int shareType) {
        IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
        // True lets shareWithShortUrl go on; false ends the share there.
        return shareService.checkAppNeedInstalledOrToast(shareType);
    }

    private void shareLinkCard(CommonShareData data) {
        // Link form keeps title, content and URL as separate fields instead of one text; it
        // differs from shareLinkToOne only in to(2) and the share number.
        ShareData shareData = ShareData.builder()
                .type(2)
                .systemShare(false)
                .title(data.getTitle())
                .text(data.getContent())
                .gotoUrl(data.getGoToUrl())
                .to(2)
                .build();

        IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
        shareService.share(5, shareData);
    }

    private void shareImageSystem(CommonShareData data) {
        // The text joins title, content and URL with line breaks; a null part shows up as "null"
        // through Java string concatenation. imgPath may be the temp copy made by ShareParseTask.
        ShareData shareData = ShareData.builder()
                .type(1)
                .systemShare(true)
                .text(data.getTitle() + "\n" + data.getContent() + "\n" + data.getGoToUrl())
                .imgPath(data.getImageUrl())
                .to(2)
                .build();

        IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
        shareService.share(2, shareData);
    }

    private void shareImageSystemAlt(CommonShareData data) {
        // Builds the same ShareData as shareImageSystem; only the share number differs, 3 instead
        // of 2.
        ShareData shareData = ShareData.builder()
                .type(1)
                .systemShare(true)
                .text(data.getTitle() + "\n" + data.getContent() + "\n" + data.getGoToUrl())
                .imgPath(data.getImageUrl())
                .to(2)
                .build();

        IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
        shareService.share(3, shareData);
    }

    private void shareSimpleTextToOne(CommonShareData data) {
        // Same joined text as shareSimpleText, but with to(1) set and share number 1.
        ShareData shareData = ShareData.builder()
                .type(0)
                .systemShare(true)
                .text(data.getTitle() + "\n" + data.getContent() + "\n" + data.getGoToUrl())
                .to(1)
                .build();
        IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
        shareService.share(1, shareData);
    }

    private void shareLinkToOne(CommonShareData data) {
        ShareData shareData = ShareData.builder()
                .type(2)
                .systemShare(false)
                .title(data.getTitle())
                .text(data.getContent())
                .gotoUrl(data.getGoToUrl())
                .to(1)
                .build();

        IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
        shareService.share(6, shareData);
    }

    private void shareLinkWithImage(CommonShareData data) {
        // The only builder that sets both an image path and a goto URL on a non-system share.
        ShareData shareData = ShareData.builder()
                .type(2)
                .systemShare(false)
                .title(data.getTitle())
                .text(data.getContent())
                .imgPath(data.getImageUrl())
                .gotoUrl(data.getGoToUrl())
                .to(2)
                .build();

        IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
        shareService.share(9, shareData);
    }

    private void shareSimpleTextPlain(CommonShareData data) {
        // Same ShareData as shareSimpleText, with no to() set; only the share number 10 differs.
        ShareData shareData = ShareData.builder()
                .type(0)
                .systemShare(true)
                .text(data.getTitle() + "\n" + data.getContent() + "\n" + data.getGoToUrl())
                .build();
        IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
        shareService.share(10, shareData);
    }

    private void shareSimpleText(CommonShareData data) {
        ShareData shareData = ShareData.builder()
                .type(0)
                .systemShare(true)
                .text(data.getTitle() + "\n" + data.getContent() + "\n" +
                        data.getGoToUrl())
                .build();
        IIntlShareService shareService = getServiceManager().getService(IIntlShareService.class);
        shareService.share(0, shareData);
    }

    /**
     * Page name reported as an ISharePage; this controller is the page passed to
     * showShareBottomDialog.
     */
    @Override
    public String getPageName() {
        return "game_common_share";
    }
}
