/*
 * Shows one player's card on the game result panel: avatar, nickname, score frame, MVP badge, coin
 * counter with its change, a follow control and an emoji overlay. The owner calls setCallback,
 * setUserInfo, a style method and setCoinInfo, and clicks on the avatar, coin area and follow icon
 * are passed on to the ResultPanelCallback. setCoinInfo stores startCoin and endCoin, which
 * playCoinAnimation later counts between. playChangeAnimation slides the change text away and then
 * calls showTip. The GAME_RESULT_FOLLOW test decides which follow control is used: group B uses
 * followView, and every other group uses followIcon.
 */
package com.yy.game.gamemodule.pkgame.gameresult.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TouchDelegate;
import android.view.View;

import androidx.annotation.NonNull;

import com.yy.appbase.abtest.newab.NAB;
import com.yy.appbase.abtest.newab.NewABDefine;
import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.service.ServiceManagerProxy;
import com.yy.appbase.ui.utils.AvatarUtils;
import com.yy.appbase.ui.widget.image.CircleImageView;
import com.yy.base.guid.GuidFactory;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.memoryrecycle.views.YYRelativeLayout;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.SystemUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;
import com.yy.game.bean.EmojiBean;
import com.yy.game.gamemodule.pkgame.gameresult.ResultPanelCallback;
import com.yy.game.wight.GameEmotionAnimView;
import com.yy.hiidostatis.api.StatisContent;
import com.yy.hiyo.coins.base.ICoinsService;
import com.yy.hiyo.relation.base.RelationInfo;
import com.yy.hiyo.relation.base.follow.FollowerUtils;
import com.yy.hiyo.relation.base.follow.view.FollowView;
import com.yy.hiyo.relation.base.follow.view.IFollowClickInterceptor;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

public class GameResultAvatarView extends YYRelativeLayout {
    /**
     * 结果背景
     */
    RecycleImageView resultImage;

    /**
     * 头像
     */
    CircleImageView avatarImage;

    /**
     * 结果图标
     */
    RecycleImageView iconImage;

    /**
     * 总分布局
     */
    YYFrameLayout scoreFrame;

    /**
     * 总分
     */
    YYTextView scoreText;

    /**
     * 姓名
     */
    YYTextView nickText;

    /**
     * 金币视图容器
     */
    View coinView;

    /**
     * 金币数
     */
    YYTextView coinCountText;

    /**
     * 金币变化数
     */
    YYTextView changeText;


    /**
     * 引导提示容器
     */
    private View tipContainer;

    /**
     * Tip文本
     */
    private YYTextView tipText;

    /**
     * 表情
     */
    private GameEmotionAnimView emotionView;

    /**
     * MVP 标识
     */
    private YYImageView badgeImage;

    private View extraView;

    private YYTextView flagText;

    private Context context;

    /**
     * 回调
     */
    ResultPanelCallback callback;

    /**
     * 关注
     */
    YYImageView followIcon;
    private FollowView followView;

    /**
     * Becomes true after the first follow-status report. Before that, a user who is already
     * followed makes followView disappear; after it, a later follow only makes the view
     * unclickable.
     */
    boolean followStatusShown = false;

    /**
     * Coin counts saved by setCoinInfo; playCoinAnimation animates the counter from startCoin to
     * endCoin.
     */
    int startCoin, endCoin;

    /**
     * Distance in pixels that changeText slides up. The AttributeSet constructor sets it to 35dp,
     * for example 105px at density 3.
     */
    int animOffset;

    public GameResultAvatarView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public GameResultAvatarView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.context = context;
        animOffset = ResolutionUtils.dip2Px(35);
        initViews();
    }

    /**
     * Inflates the layout into this view, caches the child views, sets the fonts and wires the
     * click listeners. followIcon starts GONE until setFollowVisibility decides.
     */
    private void initViews() {
        inflate(context, R.layout.shortgame, this);

        extraView = findViewById(R.id.cn);
        tipText = findViewById(R.id.hv);
        resultImage = findViewById(R.id.br);
        scoreFrame = findViewById(R.id.hL);
        scoreText = findViewById(R.id.hK);
        coinView = findViewById(R.id.ch);
        badgeImage = findViewById(R.id.bF);
        coinCountText = findViewById(R.id.hc);
        FontUtils.setFontType(scoreText, FontUtils.getTypeFace(FontUtils.FontType.CaptainAmerica));
        nickText = findViewById(R.id.hY);
        changeText = findViewById(R.id.ha);
        avatarImage = findViewById(R.id.au);
        flagText = findViewById(R.id.ht);
        followIcon = findViewById(R.id.bl);
        iconImage = findViewById(R.id.aG);
        tipContainer = findViewById(R.id.cg);
        emotionView = findViewById(R.id.b);
        followView = findViewById(R.id.B);
        changeText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
        coinCountText.setTypeface(FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));

        followIcon.setVisibility(GONE);
        followView.setBoldStyle();

        followIcon.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onFollowClick();
            }
        });
        avatarImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is the UserInfoBean stored by setUserInfo. A click before that call
                // skips the callback but still reports the stat.
                Object tag = avatarImage.getTag();
                if (callback != null && tag instanceof UserInfoBean) {
                    callback.onAvatarClick(((UserInfoBean) tag).getUid());
                }
                StatisContent statisContent = new StatisContent();
                statisContent.put("act", "hagoperf");
                statisContent.put("ifield", 1);
                statisContent.put("sfield", GuidFactory.getInstance().getGuid());
                statisContent.put("perftype", "r_head_click");
                HiidoStatis.reportContent(statisContent);
            }
        });
        coinView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onCoinClick();
                HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023779").put("function_id", "my_cions_click"));
            }
        });
    }

    /**
     * The win and lose styles differ only in the score-frame drawable, shadow color and avatar
     * border color they pass to applyStyle.
     */
    public void setWinStyle(int score, boolean isMvp) {
        applyStyle(score, R.drawable.implementsgame, R.color.doublegame, R.color.whilegame, isMvp);
    }

    public void setLoseStyle(int score, boolean isMvp) {
        applyStyle(score, R.drawable.instanceofgame, R.color.returngame, R.color.publicgame, isMvp);
    }

    public FollowView getFollowView() {
        return followView;
    }

    public void setFlagVisible(boolean visible) {
        this.flagText.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Passes the score to callback.showScoreAnimation when SystemUtils.isAndroidApiAbove21() is
     * true, and otherwise sets the text directly. Unlike applyStyle, it shows resultImage and uses
     * a different badge drawable.
     */
    public void setScoreWithBadge(int score, boolean isMvp) {
        if (SystemUtils.isAndroidApiAbove21()) {
            callback.showScoreAnimation(this, score);
        } else if (scoreText != null) {
            scoreText.setText(String.valueOf(score));
            scoreText.setShadowLayer(5, 0, 4, ResourceUtils.getColor(R.color.switchgame));
        }

        if (scoreText != null && scoreFrame != null) {
            scoreFrame.setBackgroundResource(R.drawable.synchronizedgame);
        }
        if (isMvp) {
            badgeImage.setVisibility(VISIBLE);
            badgeImage.setImageResource(R.drawable.a);
            avatarImage.setBorderWidth(0);
        } else if (avatarImage != null) {
            avatarImage.setBorderColor(ResourceUtils.getColor(R.color.staticgame));
        }

        if (resultImage != null) {
            resultImage.setVisibility(VISIBLE);
        }
    }

    /**
     * Sets the score only when both score views exist. An MVP gets the badge and a zero-width
     * avatar border; any other player gets the given border color. resultImage is hidden for these
     * styles.
     */
    private void applyStyle(int score, int bgRes, int shadowColor, int avatarBorderColor, boolean isMVP) {
        if (scoreText != null && scoreFrame != null) {
            scoreText.setText(String.valueOf(score));
            scoreFrame.setBackgroundResource(bgRes);
            scoreText.setShadowLayer(5, 0, 8, ResourceUtils.getColor(shadowColor));
        }

        if (isMVP) {
            badgeImage.setVisibility(VISIBLE);
            badgeImage.setImageResource(R.drawable.strictfpgame);
            avatarImage.setBorderWidth(0);
        } else if (avatarImage != null) {
            avatarImage.setBorderColor(ResourceUtils.getColor(avatarBorderColor));
        }

        if (resultImage != null) {
            resultImage.setVisibility(GONE);
        }
    }

    public void setCallback(ResultPanelCallback callback) {
        this.callback = callback;
    }

    /**
     * Tags avatarImage with the bean for the avatar click listener, and wires followView's status
     * listener and click interceptor. The view is bound to the uid only in test group B.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        nickText.setText(userInfo.getNick());
        ImageLoader.loadImage(avatarImage, userInfo.getAvatar() + YYImageUtils.getThumbnailPostfix(75), AvatarUtils.getDefaultAvatar(userInfo.getSex()));
        avatarImage.setTag(userInfo);
        // If the user is not followed, the button stays clickable. If the user is already followed
        // on the first report, followView is hidden. A follow that happens later keeps the view
        // visible but unclickable, because followStatusShown is already true by then.
        followView.setFollowStatusListener((info, relation) -> {
            if (!info.isFollow()) {
                followView.setClickable(true);
            } else {
                if (!followStatusShown) {
                    followView.setVisibility(GONE);
                }
                followView.setClickable(false);
            }
            followStatusShown = true;
        });
        // Enter type 25 goes into each follow-click stat and is converted to a path for
        // bindFollowStatus.
        String enterType = String.valueOf(25);
        followView.setClickInterceptor(new IFollowClickInterceptor() {
            @Override
            public boolean interceptor(@NonNull RelationInfo info) {
                if (!info.isFollow()) {
                    HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20028823").put("function_id","follow_click").put("follow_enter_type", enterType));
                } else {
                    HiidoStatis.reportEvent(HiidoEvent.obtain()
                            .eventId("20028823").put("function_id","no_follow_click").put("follow_enter_type", enterType));
                }
                return false;
            }
        });
        if (NAB.B.equals(NewABDefine.GAME_RESULT_FOLLOW.getTest())) {
            followView.bindFollowStatus(userInfo.getUid(), FollowerUtils.INSTANCE.enterType2ePath(enterType));
        }
    }

    public void playEmoji(EmojiBean data) {
        if (emotionView != null) {
            emotionView.addEmoji(data);
        }
    }

    public void getAvatarLocation(int[] location) {
        avatarImage.getLocationInWindow(location);
    }

    public int getAvatarWidth() {
        return avatarImage.getWidth();
    }

    public int getAvatarHeight() {
        return avatarImage.getHeight();
    }

    /**
     * Applies the visibility to the control for the current test group and sets the other control
     * to GONE, so this method never makes both controls visible.
     */
    public void setFollowVisibility(int visibility) {
        if (NAB.B.equals(NewABDefine.GAME_RESULT_FOLLOW.getTest())) {
            followView.setVisibility(visibility);
            followIcon.setVisibility(GONE);
        } else {
            followView.setVisibility(GONE);
            followIcon.setVisibility(visibility);
        }
    }

    /**
     * 为关注按钮设置 TouchDelegate 点击区域
     */
    public void expandFollowTouchArea() {
        final View target = followIcon;
        View parent = (View) target.getParent();
        // Posted to the parent so that it runs after layout, when getTop, getBottom, getLeft and
        // getRight hold real positions. The delegate is then installed on the icon's parent.
        parent.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                target.setEnabled(true);
                target.getHitRect(rect);
                rect.top = target.getTop() + ResolutionUtils.dip2Px(20f);
                rect.bottom = target.getBottom() + ResolutionUtils.dip2Px(20f);
                rect.left = target.getLeft() + ResolutionUtils.dip2Px(20f);
                rect.right = target.getRight() + ResolutionUtils.dip2Px(20f);
                TouchDelegate touchDelegate = new TouchDelegate(rect, target);
                if (View.class.isInstance(target.getParent())) {
                    ((View) target.getParent()).setTouchDelegate(touchDelegate);
                }
            }
        });
    }

    public int getNickHeight() {
        return nickText.getHeight();
    }

    public void getNickLocation(int[] location) {
        nickText.getLocationInWindow(location);
    }

    public View getNickView() {
        return nickText;
    }

    public View getFollowIcon() {
        return followIcon;
    }

    public void setAvatarEnabled(boolean enabled) {
        avatarImage.setEnabled(enabled);
    }

    /**
     * Must run before playCoinAnimation, because it supplies the start and end values. The counter
     * shows startCoin and the change label is made visible.
     */
    public void setCoinInfo(int startCoin, int endCoin, final int change, boolean win) {
        this.startCoin = startCoin;
        this.endCoin = endCoin;
        coinView.setVisibility(VISIBLE);
        changeText.setVisibility(VISIBLE);
        String strChange = null;
        // The change label stays only for a win with a non-zero change. For example, 30 becomes
        // "+30", and -30 keeps its own sign as "-30" and gets the finalgame color. In every other
        // case the label is hidden.
        if (win && change != 0) {
            // 金币变化
            strChange = String.valueOf(change);
            if (change < 0) {
                changeText.setTextColor(ResourceUtils.getColor(R.color.finalgame));
            } else {
                strChange = "+" + strChange;
            }
            changeText.setText(strChange);
        } else {
            changeText.setVisibility(GONE);
        }
        coinCountText.setText(String.valueOf(startCoin));
    }

    /**
     * Counts the text from startCoin to endCoin over one second, showing whichever integers the
     * frames land on, for example from 100 to 130. With updateFromService set, the end value is
     * replaced by the coin service's gameCoinCount, so the final text follows the service rather
     * than endCoin.
     */
    public void playCoinAnimation(final boolean updateFromService) {
        ValueAnimator valueAnimator = ValueAnimator.ofInt(startCoin, endCoin);
        valueAnimator.setDuration(1000);
        valueAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if (updateFromService) {
                    ICoinsService coinsService = ServiceManagerProxy.getServiceManager().getService(ICoinsService.class);
                    long gameCoin = coinsService.coinStateData().gameCoinCount;
                    coinCountText.setText(String.valueOf(gameCoin));
                }
            }
        });
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                coinCountText.setText(animator.getAnimatedValue().toString());
            }
        });
        valueAnimator.start();
    }

    /**
     * Slides changeText up by animOffset in 200ms, then hides it and calls showTip. The tip
     * appears only when the text equals the R.string.ck string.
     */
    public void playChangeAnimation(final String text) {
        ObjectAnimator outAnimator = createSlideOutAnimator(changeText, animOffset);
        outAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                changeText.setVisibility(GONE);
                showTip(text);
            }
        });
        outAnimator.setDuration(200).start();
    }

    @NonNull
    private ObjectAnimator createSlideOutAnimator(View view, int offset) {
        PropertyValuesHolder propertyHoldSlideOut = PropertyValuesHolder.ofFloat(View.TRANSLATION_Y, 0 - offset);
        return ObjectAnimator.ofPropertyValuesHolder(view, propertyHoldSlideOut);
    }

    public void hideTip() {
        tipContainer.setVisibility(View.GONE);
    }

    /**
     * Any text other than the R.string.ck string is ignored, and the tip container keeps its
     * current visibility.
     */
    public void showTip(String text) {
        if (ResourceUtils.getString(R.string.ck).equals(text)) {
            tipContainer.setVisibility(View.VISIBLE);
            tipText.setText(text);
        }
    }

    public void hideScoreFrame() {
        scoreFrame.setVisibility(View.GONE);
    }

    public void setCoinEnabled(boolean enabled) {
        coinView.setEnabled(enabled);
    }
}
