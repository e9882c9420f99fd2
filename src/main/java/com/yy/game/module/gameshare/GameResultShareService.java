/*
 * Turns a finished game's result into a share and hands it to IIntlShareService. The public share
 * call moves onto the main thread, prepares the paints and, for relive shares, picks a random
 * slogan index before it queues a GameShareTask on the background executor. The image path loads a
 * remote bitmap and draws the title, score and badge or caption onto a 720x720 card off the main
 * thread. It saves the card as a temp PNG and sends it as a system image share. Relive shares
 * instead reuse one cached JPEG made from a bundled drawable. The paints and sloganIndex are
 * instance state shared by the text, URL and drawing code, so they must be set before any of that
 * code runs.
 */
package com.yy.game.module.gameshare;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import com.yy.appbase.core.DefaultController;
import com.yy.appbase.envsetting.EnvSettingType;
import com.yy.appbase.envsetting.EnvSettings;
import com.yy.appbase.envsetting.uriprovider.DebugTestUriProvider;
import com.yy.appbase.envsetting.uriprovider.UriProvider;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.base.env.RuntimeContext;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.ViewImage;
import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FileUtils;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.HardwareUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.SystemUtils;
import com.yy.base.utils.ToastUtils;
import com.yy.base.utils.YYFileUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.framework.core.Environment;
import com.yy.game.R;
import com.yy.game.gamemodule.pkgame.gameresult.GameResultTipsManager;
import com.yy.game.module.streakwin.ShareLinkGenerator;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.service.IGameResultShareService;
import com.yy.hiyo.share.base.IIntlShareService;
import com.yy.socialplatformbase.callback.IShareCallBack;
import com.yy.socialplatformbase.data.HagoShareData;
import com.yy.socialplatformbase.data.ShareData;

import java.io.File;
import java.util.Random;

/**
 * 游戏结果分享服务
 */
public class GameResultShareService extends DefaultController implements IGameResultShareService {

    /**
     * Base URLs that baseUrl chooses between according to the current environment setting.
     */
    private static final String DEV_BASE_URL = DebugTestUriProvider.TEST_DEFAULT_IKXD;
    private static final String TEST_BASE_URL_NORMAL = DebugTestUriProvider.TEST_HAGO_NET;
    private static final String TEST_BASE_URL_BEST = DebugTestUriProvider.TEST_HAGO_NET;
    /**
     * Static final, so it is read once when the class loads and does not follow later locale
     * changes.
     */
    static final String langAndCountry = SystemUtils.getLangAndCountry();
    /**
     * Besides drawing the title, labelPaint fills the slogan strip in drawResultBitmap and acts as
     * the "already initialised" flag in initPaints.
     */
    private Paint labelPaint;

    private Paint scorePaint;
    private Paint captionPaint;
    private Paint sloganPaint;
    /**
     * Created lazily on the first relive share and reused after that.
     */
    private Random random;
    /**
     * Holds 0, 1 or 2 after a relive share. It is read by sloganText and buildShareUrl, and it
     * keeps its last value until the next relive share replaces it.
     */
    private int sloganIndex = 0;


    public GameResultShareService(Environment env) {
        super(env);
    }


    /**
     * Idempotent setup. All four paints are assigned in one pass, so a non-null labelPaint means
     * all four are ready. startShareTask calls this on the main thread before any drawing is
     * queued.
     */
    private void initPaints(){
        if(labelPaint!=null){
            return;
        }

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(60f);
        labelPaint.setColor(Color.WHITE);
        labelPaint.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));

        scorePaint = new Paint();
        scorePaint.setAntiAlias(true);
        scorePaint.setTextSize(198f);
        // Score and slogan colours come from resources, so this needs mContext to be available.
        scorePaint.setColor(mContext.getResources().getColor(R.color.game_result_score_text));
        scorePaint.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.DINMittelschriftAlternate));

        captionPaint = new Paint();
        captionPaint.setAntiAlias(true);
        captionPaint.setTextSize(44f);
        captionPaint.setColor(Color.WHITE);
        captionPaint.setTypeface(Typeface.create(Typeface.DEFAULT_BOLD, Typeface.BOLD));
        captionPaint.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));

        sloganPaint = new Paint();
        sloganPaint.setAntiAlias(true);
        sloganPaint.setTextSize(26f);
        sloganPaint.setColor(mContext.getResources().getColor(R.color.game_result_slogan_text));
        sloganPaint.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.DINMittelschriftAlternate));
    }

    interface ImageShareCallback {
        void onImageReady(String imgPath);
    }


    /**
     * A relive share sends the bundled relive drawable. Otherwise a drawn score card is built, and
     * that path calls gameInfo.getScoreType(), so gameInfo must be non-null there. sloganText is
     * passed in shareWithImage's gameName slot, so it becomes the title drawn on the card.
     */
    private void shareGameResult(String gameName, boolean isRelive, String sloganText, int to, IShareCallBack shareCallBack, String shareUrl, String headerText, GameInfo gameInfo, int score, boolean isWeekBestScore, boolean isHistoryBestScore) {

        final String shareText = buildShareText(gameName, isRelive, sloganText);

        if (isRelive) {
            shareReliveImage(R.drawable.game_relive_share, to, shareText, shareCallBack);
        } else {
            shareWithImage(to, shareUrl, shareText, headerText, sloganText, gameInfo.getScoreType(), shareCallBack, score, isWeekBestScore, isHistoryBestScore, false);
        }

    }

    /**
     * Callers may come from any thread. Off the main thread the work is posted so that paint setup
     * and sloganIndex writes always happen on the main thread.
     */
    @Override
    public void share(int to, String gameName, String rankType, String sloganText, int score, boolean isWeekBestScore, boolean isHistoryBestScore, IShareCallBack shareCallBack, boolean isRelive) {
        if (!YYTaskExecutor.isMainThread()) {
            YYTaskExecutor.postToMainThread(new Runnable() {
                @Override
                public void run() {
                    startShareTask(to, gameName, rankType, sloganText, score, isWeekBestScore, isHistoryBestScore, shareCallBack, isRelive);
                }
            });
        } else {
            startShareTask(to, gameName, rankType, sloganText, score, isWeekBestScore, isHistoryBestScore, shareCallBack, isRelive);
        }

    }

    private void startShareTask(int to, String gameName, String rankType, String sloganText, int score, boolean isWeekBestScore, boolean isHistoryBestScore, IShareCallBack shareCallBack, boolean isRelive) {
        // Paints must exist before the task is queued, because drawResultBitmap uses them on a
        // worker thread without checking for null.
        initPaints();
        if(isRelive){
            if(random ==null ){
                random = new Random();
            }
            // nextInt(3) gives 0, 1 or 2, one value for each slogan case in sloganText. The index
            // is fixed here, before the task runs, so the share text and the URL use the same
            // slogan.
            sloganIndex = random.nextInt(3);
        }
        YYTaskExecutor.execute(new GameShareTask(
                this,
                gameName,
                to,
                score,
                isWeekBestScore,
                isHistoryBestScore,
                rankType,
                isRelive,
                shareCallBack,
                sloganText
        ));
    }

    /**
     * 生成分享链接
     */
    public String generateShareLink(long uid, int score, boolean isBestRecord ,String gameId ,String gameName){
        // Looks the share service up through ServiceManagerProxy rather than the controller's own
        // service manager, and passes it to ShareLinkGenerator.
        IIntlShareService svc = (IIntlShareService) ServiceManagerProxy.getService(IIntlShareService.class);
        return new ShareLinkGenerator(svc).generateShareLink(uid, score, isBestRecord, gameId, gameName);
    }

    public void initTipsConfig() {
        // Delegates to the shared tips manager singleton; the config itself is loaded there.
        GameResultTipsManager.Instance.initConfig();
    }

    /**
     * Like the other link helpers, this reports success as soon as the ShareData is handed to the
     * share service. It does not wait for any result from the target platform.
     */
    private void shareLinkWithText(String shareUrl, String text, IShareCallBack shareCallBack) {
        ShareData shareData = ShareData.builder().to(2).type(2).text(text).gotoUrl(shareUrl).build();
        getIntlShareService().share(5, shareData);
        if (shareCallBack != null) {
            shareCallBack.onShareSuccess(shareData);
        }
    }

    /**
     * Same as shareLinkWithText, but adds a title and uses a different target and channel value.
     */
    private void shareLinkWithTitle(String title, String shareUrl, String text, IShareCallBack shareCallBack) {
        ShareData shareData = ShareData.builder().to(1).type(2).title(title).text(text).gotoUrl(shareUrl).build();
        getIntlShareService().share(6, shareData);
        if (shareCallBack != null) {
            shareCallBack.onShareSuccess(shareData);
        }
    }

    /**
     * Package-private variant that sets the fixed title "Link"; success is reported right after
     * the hand-off.
     */
    final void shareWithLinkTitle(String shareUrl, String text, IShareCallBack shareCallBack){
        ShareData shareData = ShareData.builder().to(2).type(2).text(text).title("Link").gotoUrl(shareUrl).build();
        getIntlShareService().share(9, shareData);
        if (shareCallBack != null) {
            shareCallBack.onShareSuccess(shareData);
        }

    }

    /**
     * Wraps the factory-built HagoShareData in an otherwise empty ShareData. Success is reported
     * immediately, as in the other helpers.
     */
    final void shareHagoData(String title, String text, String imgUrl, String url, String engine, IShareCallBack shareCallBack) {

        final HagoShareData hagoShareData = HagoShareDataFactory.INSTANCE.create(title, text, imgUrl, url, engine);

        final ShareData shareData = ShareData.builder()
                .hagoShareData(hagoShareData)
                .build();

        getIntlShareService().share(13, shareData);

        if (shareCallBack != null) {
            shareCallBack.onShareSuccess(shareData);
        }
    }


    private IIntlShareService getIntlShareService() {
        return (IIntlShareService) getServiceManager().getService(IIntlShareService.class);
    }

    /**
     * The error callback fires on the calling thread. The toast is posted to the main thread
     * because this may run on a worker.
     */
    private void reportPlatformMissing(final String channel, IShareCallBack shareCallBack) {
        if (shareCallBack != null) {
            shareCallBack.onShareError(null, new RuntimeException("Platform is uninstall!"));
        }
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                // Formats the localized "uninstalled" template with the channel name, using the US
                // locale.
                ToastUtils.showToast(mContext, StringUtils.formatWitUSLocal(ResourceUtils.getString(R.string.share_platform_uninstalled), channel), Toast.LENGTH_LONG);
            }
        });
    }


    /**
     * When imageUrl is non-empty, the bitmap is loaded and drawn into a card. When it is empty, a
     * text-only share is sent if there is text. If both are empty, nothing is sent and
     * shareCallBack is never called.
     */
    private void shareWithImage(final int to, String imageUrl, final String shareText, final String headerText, final String gameName, String scoreType, final IShareCallBack shareCallBack, final int score, boolean isWeekBestScore, boolean isHistoryBestScore, boolean isRelive) {
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageLoader.loadBitmap(mContext, imageUrl, new ImageLoader.BitmapLoadListener() {
                @Override
                public void onLoadFailed(Exception e) {
                    MLog.error("GameResultShareService", "share loadBitmap onLoadFailed e = " + e.getMessage());
                    // A failed image load is reported as a share error, and no text-only share is
                    // tried as a fallback.
                    if (shareCallBack != null) {
                        shareCallBack.onShareError(null, new RuntimeException("Load bitmap fail e = " + e.getMessage()));
                    }
                }

                @Override
                public void onResourceReady(Bitmap resource) {
                    // The score becomes its decimal string, and scoreType picks the caption under
                    // it. The ready callback runs on the background executor, so sendShare runs
                    // off the main thread too.
                    generateShareImage(resource, gameName, String.valueOf(score), scoreCaption(scoreType), isWeekBestScore, isHistoryBestScore, isRelive, new ImageShareCallback() {
                        @Override
                        public void onImageReady(String imgPath) {
                            ShareData data = imageShareData(imgPath, shareText);
                            sendShare(to, data, shareCallBack);
                        }

                    });
                }
            });


        } else if (!TextUtils.isEmpty(shareText)) {
            sendShare(to, textShareData(shareText), shareCallBack);
        }


    }

    /**
     * Success means the data was handed to the share service, not that the platform finished
     * sharing.
     */
    private void sendShare(int to, ShareData data, IShareCallBack shareCallBack) {
        getIntlShareService().share(to, data);
        if (shareCallBack != null) {
            shareCallBack.onShareSuccess(data);
        }
    }

    /**
     * A new personal best takes priority over a history best. For example, both flags true gives
     * "2", only the history flag gives "1", and neither gives "0".
     */
    private String recordCode(boolean isNewPersonalBestScore, boolean isHistoryBestScore) {
        String value = "0";
        if (isNewPersonalBestScore)
            value = "2";
        else if (isHistoryBestScore) {
            value = "1";
        }
        return value;
    }

    /**
     * Text-only share flagged as a system share.
     */
    private ShareData textShareData(String shareText) {
        ShareData shareData = ShareData.builder()
                .text(shareText)
                .type(0)
                .to(1)
                .build();
        shareData.isSystemShare = true;
        return shareData;
    }

    /**
     * Image share that points at a local file path, also flagged as a system share.
     */
    private ShareData imageShareData(String localImgPath, String shareText) {
        ShareData shareData = ShareData.builder()
                .type(1)
                .to(1)
                .text(shareText)
                .imgPath(localImgPath)
                .build();
        shareData.isSystemShare = true;
        return shareData;
    }

    /**
     * Runs the drawing and the file write on the background executor. If logoBitmap is null,
     * nothing is drawn and the callback receives an empty path.
     */
    final void generateShareImage(final Bitmap logoBitmap, final String gameName, final String scoreNumber, final String scoreUnit, final boolean isWeekBestScore, final boolean isHistoryBestScore, final boolean isRelive, final ImageShareCallback shareCallBack) {
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {
                String yYTempDir = "";
                if (logoBitmap != null) {
                    yYTempDir = drawResultBitmap(logoBitmap, gameName, scoreNumber, scoreUnit, isWeekBestScore, isHistoryBestScore, isRelive);
                }
                if (shareCallBack != null) {
                    shareCallBack.onImageReady(yYTempDir);
                }
            }
        });
    }

    /**
     * An unrecognised or null scoreType falls back to the default unit, since "Time".equals(null)
     * is false.
     */
    private String scoreCaption(String scoreType) {
        int resId = R.string.share_score_unit_default;
        if ("Time".equals(scoreType)) {
            resId = R.string.share_score_unit_time;
        } else if ("Stage".equals(scoreType)) {
            resId = R.string.share_score_unit_stage;
        }
        return mContext.getResources().getString(resId);
    }

    private String drawResultBitmap(Bitmap logoBitmap, String gameName, String scoreNumber, String scoreUnit, boolean isWeekBestScore, boolean isHistoryBestScore, boolean isRelive) {

        final int scoreCardWidth = 720;
        final int scoreCardHeight = 720;

        // Every logo is stretched to 720x720, so the layout numbers below are fixed whatever size
        // the loaded image was.
        logoBitmap = Bitmap.createScaledBitmap(logoBitmap, scoreCardWidth, scoreCardHeight, true);


        int width = logoBitmap.getWidth();
        int height = logoBitmap.getHeight();

        // Text bounds are measured first because the vertical positions below are built from the
        // glyph heights.
        Rect labelBounds = new Rect();
        labelPaint.getTextBounds(gameName, 0, gameName.length(), labelBounds);
        Rect scoreNumberBounds = new Rect();
        scorePaint.getTextBounds(scoreNumber, 0, scoreNumber.length(), scoreNumberBounds);
        Rect scoreUnitBounds = new Rect();
        captionPaint.getTextBounds(scoreUnit, 0, scoreUnit.length(), scoreUnitBounds);


        int margin = 70;

        // The title baseline sits a quarter of the way down: 720 / 4 = 180.
        int labelTop = height / 4;


        // Baselines stack downward. For example, with a score 140px tall, numberBottom = 180 + 140
        // + 70 = 390. With a caption 32px tall, unitBottom = 390 + 32 + 50 = 472.
        int numberBottom = labelTop + scoreNumberBounds.height() + margin;


        int unitBottom = numberBottom + scoreUnitBounds.height() + 50;


        /**
         * 此处画游戏名
         */
        Canvas canvas = new Canvas(logoBitmap);

        int labelWidth = labelBounds.width();
        // A title wider than the card is cut down. breakText counts how many characters fit in
        // 720px, three are dropped and "..." is appended, then the result is re-centred by its
        // measured width. For example, if 30 characters fit, 27 are kept.
        if (labelWidth > scoreCardWidth) {
            int breakText = labelPaint.breakText(gameName, 0, gameName.length(), true, scoreCardWidth, null);
            String subString = gameName.substring(0, breakText - 3);
            final String trimmed = subString + "...";
            float trimmedWidth = labelPaint.measureText(trimmed);
            canvas.drawText(trimmed, width / 2 - trimmedWidth / 2f, labelTop, labelPaint);
        } else {
            canvas.drawText(gameName, width / 2 - labelWidth / 2, labelTop, labelPaint);
        }
        /**
         * 此处划分数
         */
        canvas.drawText(scoreNumber, width / 2 - scorePaint.measureText(scoreNumber) / 2f, numberBottom, scorePaint);
        // A badge replaces the unit caption, and a week best takes precedence over a history best.
        // The badge is drawn at half size, centred, with its top 50px below the score baseline.
        // Any exception only skips the badge, and the card is still saved.
        if (isWeekBestScore) {
            try {
                Drawable newRecordDrawable = badgeDrawable(true);
                Bitmap newRecordBitmap = createBadgeBitmap(R.string.share_week_best_badge, newRecordDrawable);
                MLog.info("GameResultShareService", "isWeekBestScore newRecordBitmap = " + newRecordBitmap);
                if (newRecordBitmap != null) {
                    newRecordBitmap = scaleBitmap(newRecordBitmap, .5f);

                    int left = logoBitmap.getWidth() / 2 - newRecordBitmap.getWidth() / 2;
                    canvas.drawBitmap(newRecordBitmap, left, numberBottom + 50, null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                MLog.info("GameResultShareService", "isHistoryBestScore " + e.getMessage());
            }

        } else if (isHistoryBestScore) {
            try {
                Drawable newRecordDrawable = badgeDrawable(false);
                Bitmap newRecordBitmap = createBadgeBitmap(R.string.share_history_best_badge, newRecordDrawable);
                MLog.info("GameResultShareService", "isWeekBestScore newRecordBitmap = " + newRecordBitmap);
                if (newRecordBitmap != null) {
                    newRecordBitmap = scaleBitmap(newRecordBitmap, .5f);

                    int left = width / 2 - newRecordBitmap.getWidth() / 2;
                    canvas.drawBitmap(newRecordBitmap, left, numberBottom + 50, null);
                }

            } catch (Exception e) {
                e.printStackTrace();
                MLog.info("GameResultShareService", "isWeekBestScore " + e.getMessage());
            }
        } else {
            canvas.drawText(scoreUnit, width / 2 - scoreUnitBounds.width() / 2, unitBottom, captionPaint);
        }

        MLog.info("GameResultShareService", "start gen slogan");
        // Relive cards get a 90px strip at the bottom (y 630 to 720), filled with labelPaint's
        // colour. The icon is drawn at 30% on the left, centred on cY = 675. The slogan is
        // right-aligned 20px from the edge with its baseline at cY + 10.
        if (isRelive) {
            //draw slogan start

            Bitmap sloganIcon = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.share_slogan_icon);
            sloganIcon = scaleBitmap(sloganIcon, 0.3f);
            int sloganH = logoBitmap.getHeight() - 90;
            Rect sloganRect = new Rect(0, sloganH, logoBitmap.getWidth(), logoBitmap.getHeight());
            Rect sloganBg = new Rect(0, sloganRect.top, sloganRect.right, sloganRect.bottom);
            canvas.drawRect(sloganBg, labelPaint);
            int cY = sloganRect.bottom - (sloganRect.bottom - sloganRect.top) / 2;
            canvas.drawBitmap(sloganIcon, 0, cY - sloganIcon.getHeight() / 2, null);

            String slogan = mContext.getResources().getString(R.string.share_slogan);
            canvas.drawText(slogan, width - sloganPaint.measureText(slogan) - 20f, cY + 10, sloganPaint);
        }
        MLog.info("GameResultShareService", "gen slogan end");


        //draw slogan end


        String tempDir = YYFileUtils.getYYTempDir();
        String shareImgName = "game_result_share.png";
        FileUtils.delete(tempDir + File.separator + shareImgName);
        String shareImagePath = ViewImage.saveImgToLocal(logoBitmap, shareImgName, tempDir, Bitmap.CompressFormat.PNG);

        return shareImagePath;
    }

    /**
     * On one specific device model that HardwareUtils detects, a single generic background is
     * tinted with SRC_IN to one of two colours. Other devices use a separate drawable for each
     * badge type.
     */
    private Drawable badgeDrawable(boolean newRecord) {
        Drawable drawable;
        if (HardwareUtils.isOppoA1601()) {
            drawable = ResourceUtils.getDrawable(R.drawable.share_badge_bg);
            drawable.setColorFilter(newRecord ? Color.parseColor("#ff3545") : Color.parseColor("#fbb122"), PorterDuff.Mode.SRC_IN);
        } else if (newRecord) {
            drawable = ResourceUtils.getDrawable(R.drawable.share_badge_bg_week_best);
        } else {
            drawable = ResourceUtils.getDrawable(R.drawable.share_badge_bg_history_best);
        }
        return drawable;
    }

    /**
     * Renders the badge text off-screen through a TextView with the application context. Its
     * padding of 60 by 20px sets the badge size around the text. The caller checks the returned
     * drawing cache for null.
     */
    private Bitmap createBadgeBitmap(@StringRes int descID, Drawable newRecordDrawable) {
        TextView mNewRecordTipTv = new YYTextView(RuntimeContext.sApplicationContext);
        mNewRecordTipTv.setText(descID);
        mNewRecordTipTv.setTextSize(44f);
        mNewRecordTipTv.setTextColor(Color.parseColor("#ffffff"));
        FontUtils.setFontType(mNewRecordTipTv, FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            mNewRecordTipTv.setBackground(newRecordDrawable);
        } else {
            mNewRecordTipTv.setBackgroundDrawable(newRecordDrawable);
        }

        mNewRecordTipTv.setGravity(Gravity.CENTER);
        mNewRecordTipTv.setIncludeFontPadding(false);
        mNewRecordTipTv.setPadding(60, 20, 60, 20);
        mNewRecordTipTv.setDrawingCacheEnabled(true);

        // Without this measure and layout pass the view would have zero size and nothing to put in
        // its drawing cache. UNSPECIFIED lets the text and padding alone decide the size.
        mNewRecordTipTv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        mNewRecordTipTv.layout(0, 0, mNewRecordTipTv.getMeasuredWidth(), mNewRecordTipTv.getMeasuredHeight());

        return mNewRecordTipTv.getDrawingCache();
    }

    /**
     * A relive share is prefixed with the slogan picked by the current sloganIndex, and any other
     * share with the header string; a space then separates the prefix from the game name.
     */
    private String buildShareText(String gameName, boolean isRelive, String sloganText) {


        final String text = isRelive ?
                sloganText() + " " + gameName : mContext.getResources().getString(R.string.share_header_text) + " " + gameName;
        return text;
    }


    /**
     * Chooses the same prefix as buildShareText, without the game name.
     */
    private String headerText(boolean isRelive) {
        return isRelive ? sloganText() : mContext.getResources().getString(R.string.share_header_text);
    }

    /**
     * Scales both axes uniformly through a Matrix, with filtering. For example, 0.5 turns a 200x80
     * bitmap into 100x40.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }


    /**
     * Format arguments must follow the placeholder order. The relive form takes score, gameId,
     * gameName, uid, sloganIndex (as type), langCode and the idc. The normal form takes score,
     * isNewRecord, gameId, uid, langCode and the idc.
     */
    private String buildShareUrl(int score, String isNewRecord, String gameId, String gameName, long uid, String langCode, boolean isRelive) {
        final String baseurl = baseUrl(isRelive);

        String shareUrl = isRelive ?
                baseurl + "/a/hagosharegame/index.html?bestScore=%s&gameId=%s&gameName=%s&uid=%s&type=%s&langCode=%s&h=%d"
                :
                baseurl + "/a/indonesiasharepage/index.html?score=%s&isNewRecord=%s&gameId=%s&uid=%s&langCode=%s&h=%d";

        if (isRelive) {
            // Formatting with the US locale keeps the numbers in ASCII digits whatever the device
            // locale is.
            return StringUtils.formatWitUSLocal(shareUrl, score, gameId, gameName, uid, sloganIndex, langCode, UriProvider.getIdc());
        }
        return StringUtils.formatWitUSLocal(shareUrl, score, isNewRecord, gameId, uid, langCode, UriProvider.getIdc());
    }


    /**
     * Product is the default, and it is kept whenever the setting is none of Dev, Product or Test.
     */
    private String baseUrl(boolean isRelive) {
        String BASE_URL = "https://www.gameshare.example";
        final EnvSettingType uriValue = EnvSettings.instance().getUriSettingValue();

        if (uriValue == EnvSettingType.Dev) {
            BASE_URL = DEV_BASE_URL;
        } else if (uriValue == EnvSettingType.Product) {
            BASE_URL = isRelive ? "https://www.gameshare.example" : "https://www.gameshare.example";
        } else if (uriValue == EnvSettingType.Test) {
            BASE_URL = isRelive ? TEST_BASE_URL_BEST : TEST_BASE_URL_NORMAL;
        }
        return BASE_URL;
    }


    /**
     * 按 sloganIndex 取复活分享文案
     */
    private String sloganText() {
        // Any index outside 0 to 2 falls back to the first slogan.
        String slogan = "";
        switch (sloganIndex) {
            case 0:
                slogan = ResourceUtils.getString(R.string.share_relive_slogan_0);
                break;
            case 1:
                slogan = ResourceUtils.getString(R.string.share_relive_slogan_1);
                break;
            case 2:
                slogan = ResourceUtils.getString(R.string.share_relive_slogan_2);
                break;
            default:
                slogan = ResourceUtils.getString(R.string.share_relive_slogan_0);
        }

        return slogan;
    }


    /**
     * Caches only the path string. Whether the file exists is checked separately on each relive
     * share.
     */
    private static String reliveSharePathCache = null;

    /**
     * Builds the path once per process and returns it on later calls; there is no synchronisation.
     */
    private static String reliveSharePath() {
        if (reliveSharePathCache != null) {
            return reliveSharePathCache;
        }
        final String cahcePath = YYFileUtils.getYYTempDir() + File.separator + "game_relive_share" + ".jpg";
        reliveSharePathCache = cahcePath;

        return reliveSharePathCache;
    }

    /**
     * 分享复活图片
     */
    private void shareReliveImage(@DrawableRes int drawableRes, int to, String shareText, IShareCallBack shareCallBack) {
        // Runs on the background executor. If the cached file exists it is shared directly.
        // Otherwise the drawable is decoded, scaled to 80% and saved as JPEG, and that file is
        // shared. If decoding returns null, nothing is sent and the callback is never called.
        YYTaskExecutor.execute(new Runnable() {
            @Override
            public void run() {

                boolean isFileExisted = YYFileUtils.isFileExisted(reliveSharePath());
                if (isFileExisted) {

                    ShareData data = imageShareData(reliveSharePath() ,shareText);
                    sendShare(to, data, shareCallBack);

                } else {

                    Bitmap localBitmap = YYImageUtils.decodeResource(mContext, drawableRes);
                    if (localBitmap != null) {
                        String yYTempDir = ViewImage.saveImgToLocal(scaleBitmap(localBitmap, 0.8f), "game_relive_share", YYFileUtils.getYYTempDir(), Bitmap.CompressFormat.JPEG);
                        ShareData data = imageShareData(yYTempDir, shareText);
                        sendShare(to, data, shareCallBack);
                    }

                }

            }
        });
    }

}
