/*
 * Shows a full-screen, horizontally paged list of same-screen games, along with a loading or error
 * state and a guide overlay for the first few visits. The game list is read live from the
 * SameScreenCallbacks, and the pager adapter reads that same list. onShown and onGameListLoaded
 * decide when the pages are built. Each page selection updates both name views, tells the
 * callbacks, loads a screen-sized background bitmap and raises the selected card. Touches on the
 * content view pass through dispatchTouch into the ViewPager, and a 5 s timeout task shows the
 * error state if the list does not arrive in time.
 */
package com.yy.game.gamemodule.simplegame.samescreen.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.RelativeLayout;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import com.yy.appbase.ui.widget.status.CommonStatusLayout;
import com.yy.appbase.ui.widget.status.IRequestCallback;
import com.yy.base.env.RuntimeContext;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ScreenUtils;
import com.yy.base.utils.SettingFlags;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.base.utils.network.NetworkUtils;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.framework.core.ui.UICallBacks;
import com.yy.game.R;
import com.yy.game.gamemodule.simplegame.samescreen.list.costom.SameScreenGuide;
import com.yy.game.gamemodule.simplegame.samescreen.list.costom.SameScreenNameView;
import com.yy.game.gamemodule.simplegame.samescreen.list.costom.SameScreenPageTransformer;
import com.yy.game.gamemodule.simplegame.samescreen.list.costom.SameScreenPagerAdapter;
import com.yy.hiyo.game.base.bean.SameScreenGameBean;
import com.yy.hiyo.game.service.IGameAudioService;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import java.util.List;

public class SameScreenWindow extends DefaultWindow {
    /**
     * 10 dp converted to pixels once when the class loads; only the selected card gets this
     * elevation, and the previous one is reset to 0.
     */
    private static final float CARD_ELEVATION = ResolutionUtils.dip2Px(10f);

    private ViewPager viewPager;
    private CommonStatusLayout statusLayout;
    private SameScreenPagerAdapter adapter;
    /**
     * -1 means no page has been selected yet; onShown builds the pages only while it is -1, and
     * refreshPages turns it into 0.
     */
    private int currentPosition = -1;
    /**
     * Stays an empty Rect until the posted getHitRect runs; an empty Rect contains no point, so
     * until then every touch takes the outside-the-pager branch.
     */
    private Rect pagerRect = new Rect();
    private TouchTracker touchTracker;
    private SameScreenCallbacks callbacks;
    private SameScreenNameView nameView;
    private SameScreenNameView nameViewAlt;
    private View contentView;
    /**
     * The card that was raised last, so that the next selection can flatten it again.
     */
    private CardView currentCard;
    private View gotoButton;

    public SameScreenWindow(Context context, UICallBacks uiCallBacks) {
        super(context, uiCallBacks, "SelectSameScreen");
        // The UICallBacks passed in must also implement SameScreenCallbacks, or this cast throws
        // ClassCastException while the window is being built.
        callbacks = (SameScreenCallbacks) uiCallBacks;
        initViews();
        setNeedFullScreen(true);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The guide appears at most three times across sessions: a stored count of 2 shows it and
        // saves 3, and the next attach skips it. Each attach of the window counts separately.
        int showCount = SettingFlags.getIntValue("SAME_SCREEN_GUIDE_SHOW_COUNT", 0);
        if (showCount < 3) {
            SameScreenGuide sameScreenGuide = new SameScreenGuide(getContext());
            RelativeLayout.LayoutParams relativeLayoutParams = new RelativeLayout.LayoutParams(-1, -1);
            getBaseLayer().addView(sameScreenGuide, relativeLayoutParams);
            showCount += 1;
            SettingFlags.setIntValue("SAME_SCREEN_GUIDE_SHOW_COUNT", showCount);
        }
    }

    private void initViews() {
        getBaseLayer().setBackgroundColor(Color.WHITE);

        // This local shadows the field; the field is assigned just below from a view inside the
        // inflated layout.
        View contentView = inflate(getContext(), R.layout.extendsgame, null);
        getBaseLayer().addView(contentView, new RelativeLayout.LayoutParams(-1, -1));
        this.contentView = findViewById(R.id.eK);

        statusLayout = (CommonStatusLayout) findViewById(R.id.fK);
        viewPager = findViewById(R.id.eR);
        nameView = findViewById(R.id.eO);
        nameViewAlt = findViewById(R.id.eN);
        gotoButton = findViewById(R.id.g);
        viewPager.setPageMargin((int) ResolutionUtils.dip2Px(16f));
        viewPager.setPageTransformer(true, new SameScreenPageTransformer());
        touchTracker = new TouchTracker(getContext());
        this.contentView.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return dispatchTouch(event);
            }
        });
        // Posted so the hit rect is read after layout; reading it now would give zeros.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                viewPager.getHitRect(pagerRect);
            }
        });
        gotoButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onGotoClick();
            }
        });

        adapter = new SameScreenPagerAdapter(getContext(), callbacks);
        viewPager.setAdapter(adapter);
        // Page changes come from swipes or from setCurrentItem; each one updates the selection
        // state and plays the switch sound.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectPage(position);
                callbacks.getServiceManager().getService(IGameAudioService.class).play("samescreenSwitchGame");
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Gives 1 when a page is at rest and 0 halfway between pages: an offset of 0.25
                // gives |0.25-0.5|*2 = 0.5. Both name views share the factor.
                nameView.setScaleFactor(Math.abs(positionOffset - 0.5f) * 2);
                nameViewAlt.setScaleFactor(Math.abs(positionOffset - 0.5f) * 2);
            }
        });


        statusLayout.setRequestCallback(new IRequestCallback() {
            @Override
            public void onRequest(int count) {
                // Retries only when startLoading returns true, meaning the network is up or there
                // is no status layout; when offline, the network-error view stays.
                if (startLoading()) {
                    callbacks.onRetry();
                }
            }
        });
    }

    // 页面外的触摸事件转交给ViewPager，使空白处也能滑动；空白处的点击会被取消
    private boolean dispatchTouch(MotionEvent event) {
        if (pagerRect.contains((int) event.getX(), (int) event.getY())) {
            return viewPager.dispatchTouchEvent(event);
        } else {
            // ACTION_DOWN only records the start point and falls through to the pager. ACTION_UP
            // within touch slop sends the pager a cancelled copy and is consumed. Any other
            // action, or an up event that moved, reaches the pager unchanged.
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchTracker.onDown(event.getX(), event.getY());
                    break;
                case MotionEvent.ACTION_UP:
                    touchTracker.onUp(event.getX(), event.getY());
                    if (touchTracker.isClick()) {
                        // A copy is used so the caller's event keeps its action; it goes back to
                        // the pool once dispatched.
                        final MotionEvent cancel = MotionEvent.obtain(event);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        viewPager.dispatchTouchEvent(cancel);
                        cancel.recycle();
                        return true;
                    }
            }
            return viewPager.dispatchTouchEvent(event);
        }
    }

    @Override
    public void onShown() {
        super.onShown();
        HiidoStatis.reportEvent(HiidoEvent.obtain()
                .eventId("20024421")
                .put("function_id", "show")
        );
        // An empty list shows loading and starts the timeout. Otherwise the pending timeout is
        // dropped and, on the first show only, the pages are built from the list that is already
        // available.
        if (FP.empty(callbacks.getGameList())) {
            startLoading();
        } else {
            YYTaskExecutor.removeTask(timeoutTask);
            if (statusLayout != null) {
                statusLayout.hideAllStatus();
            }
            if (currentPosition == -1) {
                refreshPages();
            }
        }
    }

    private void refreshPages() {
        if (currentPosition == -1) {
            currentPosition = 0;
        }
        adapter.notifyDataSetChanged();
        // The limit equals the list size, so every page stays instantiated and the adapter's card
        // map holds all positions. ViewPager raises values below 1 to its default.
        viewPager.setOffscreenPageLimit(callbacks.getGameList().size());
        viewPager.setCurrentItem(currentPosition, false);
        // Called directly because ViewPager fires no page-selected callback when the item is
        // already current, as with position 0 on the first build.
        selectPage(currentPosition);
    }

    public void setCurrentPage(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position, false);
            selectPage(position);
        }
    }

    /**
     * An empty result is ignored, so the loading view and its pending timeout stay in place and
     * the error can still appear.
     */
    public void onGameListLoaded(List<SameScreenGameBean> games) {
        if (!FP.empty(games)) {
            YYTaskExecutor.removeTask(timeoutTask);
            if (statusLayout != null) {
                statusLayout.hideAllStatus();
            }
            refreshPages();
        }
    }

    private void selectPage(int position) {
        // The position is stored even when it is past the end of the list; in that case nothing
        // else changes and no callback fires.
        currentPosition = position;
        if (currentPosition >= callbacks.getGameList().size()) {
            return;
        }
        callbacks.onPageChanged(position);
        SameScreenGameBean game = callbacks.getGameList().get(currentPosition);
        if (nameView != null) {
            nameView.setGameInfo(game.name, game.bannerImgUrl);
        }
        if (nameViewAlt != null) {
            nameViewAlt.setGameInfo(game.name, game.bannerImgUrl);
        }
        // Flattens the previously raised card before updateCardElevation raises the new one.
        if (currentCard != null) {
            currentCard.setCardElevation(0f);
        }
        String bgUrl = callbacks.getGameList().get(currentPosition).gameBackGroundImgUrl;
        if (!StringUtils.isEmpty(bgUrl)) {
            // Loads the background asynchronously at screen size. A failed load or an empty URL
            // falls back to the default drawable.
            ImageLoader.loadBitmap(getContext(), buildThumbnailUrl(bgUrl), new ImageLoader.BitmapLoadListener() {
                @Override
                public void onResourceReady(Bitmap bitmap) {
                    if (contentView != null) {
                        BitmapDrawable bitmapDrawable = new BitmapDrawable(getResources(), bitmap);
                        // setBackground exists from API 16; older devices use the deprecated
                        // setBackgroundDrawable.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                            contentView.setBackground(bitmapDrawable);
                        } else {
                            contentView.setBackgroundDrawable(bitmapDrawable);
                        }
                    }
                }

                @Override
                public void onLoadFailed(Exception e) {
                    setDefaultBackground();
                }
            });
        } else {
            setDefaultBackground();
        }
        updateCardElevation();
    }

    private String buildThumbnailUrl(String url) {
        // The screen's pixel size decides which thumbnail postfix gets appended to the raw image
        // URL.
        int width = ScreenUtils.getInstance().getWidthPixels();
        int height = ScreenUtils.getInstance().getHeightPixels();
        String thumbnailPostfixPx = YYImageUtils.getThumbnailPostfixPx(width, height, false);
        return url + thumbnailPostfixPx;
    }

    private void setDefaultBackground() {
        if (contentView != null) {
            contentView.setBackgroundResource(R.drawable.bytegame);
        }
    }

    private void updateCardElevation() {
        // The adapter has a card only after the ViewPager has instantiated that page. Before the
        // first layout it returns null, and the lookup is retried every 100 ms until the card
        // exists.
        currentCard = adapter.getCard(currentPosition);
        if (currentCard != null) {
            currentCard.setCardElevation(CARD_ELEVATION);
        } else {
            if (viewPager != null) {
                viewPager.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        updateCardElevation();
                    }
                }, 100);
            }
        }
    }

    public void scaleItem(int position, float scaleOffset) {
        // Delegates to the adapter, which shrinks or hides the page's content area.
        adapter.scaleItem(position, scaleOffset);
    }

    /**
     * Runs 5 s after startLoading unless a non-empty list cancels it first, and then switches the
     * status layout to its error view.
     */
    private Runnable timeoutTask = new Runnable() {
        @Override
        public void run() {
            if (statusLayout != null) {
                statusLayout.setVisibility(VISIBLE);
                statusLayout.showError();
            }
        }
    };

    /**
     * Returns whether a request should go ahead. Removing before posting keeps at most one timeout
     * pending, so a retry restarts the full 5000 ms window.
     */
    private boolean startLoading() {
        if (statusLayout == null) {
            return true;
        }
        if (!NetworkUtils.isNetworkAvailable(RuntimeContext.sApplicationContext)) {
            statusLayout.setVisibility(VISIBLE);
            statusLayout.showNetworkError();
            return false;
        }
        statusLayout.setVisibility(VISIBLE);
        statusLayout.showLoading();
        YYTaskExecutor.removeTask(timeoutTask);
        YYTaskExecutor.postToMainThread(timeoutTask, 5000L);
        return true;
    }

    /**
     * Remembers the down and up points of a touch outside the pager. A tap counts as a click only
     * when both axes moved strictly less than the system touch slop: with a slop of 24 px, a move
     * of 10 px by 30 px is not a click.
     */
    private static class TouchTracker {
        private final int touchSlop;
        private float downX;
        private float downY;
        private float upX;
        private float upY;

        TouchTracker(Context context) {
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        private boolean isClick() {
            return Math.abs(upX - downX) < touchSlop && Math.abs(upY - downY) < touchSlop;
        }

        public void onDown(float x, float y) {
            downX = x;
            downY = y;
        }

        public void onUp(float x, float y) {
            upX = x;
            upY = y;
        }
    }
}
