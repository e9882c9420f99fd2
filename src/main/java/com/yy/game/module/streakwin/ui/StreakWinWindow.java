/*
 * Builds and runs a full-screen window that shows a win-streak result and lets the user share it,
 * save an image of it or continue playing. The constructor inflates the layout and adds one icon
 * per share channel from the data source. Each attach restarts a 10-second countdown that calls
 * continueGame on the listener when it runs out, and starts a spinning image. The caller fills the
 * views with setUserInfo, then setPushData, setDefaultData or showMaster. Every click stops the
 * countdown and routes by view id to a share, continue or save action.
 */
package com.yy.game.module.streakwin.ui;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.ui.toast.TopToastUtils;
import com.yy.base.env.RuntimeContext;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.taskexecutor.YYTaskExecutor;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.network.NetworkUtils;
import com.yy.framework.core.ui.DefaultWindow;
import com.yy.game.R;
import com.yy.game.module.streakwin.StreakWinShareSource;
import com.yy.game.module.streakwin.StreakWinWindowListener;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.share.base.BaseShareChannel;
import com.yy.yylite.commonbase.hiido.HiidoEvent;
import com.yy.yylite.commonbase.hiido.HiidoStatis;

import ikxd.gameresult.PKWinStreakPush;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * One click handler serves the share icons, the save button and the countdown text, so it tells
 * them apart by view id.
 */
public class StreakWinWindow extends DefaultWindow implements View.OnClickListener {

    View contentView;

    LinearLayout shareContainer;

    StreakWinShareView shareView;

    StreakWinShowView showView;

    GameMasterView masterView;

    ImageView saveButton;

    ImageView spinnerView;

    TextView countdownText;

    StreakWinWindowListener resultListener;

    StreakWinShareSource dataSource;

    /**
     * Created on the first attach and then reused, so a later attach can remove the pending
     * instance before posting it again.
     */
    Runnable countdownTask;

    /**
     * Reset to 10 on every attach and decremented once per tick.
     */
    int secondsLeft = 10;

    String userNick = "";
    private Animation spinAnimation;
    /**
     * True after setDefaultData; share clicks then use index 3 instead of the
     * listener's count plus one.
     */
    private boolean isGameListMode = false;
    /**
     * Set by showMaster; share clicks then call shareGameMaster with masterType instead of
     * shareStreak.
     */
    private boolean isMasterMode = false;
    private int masterType;

    /**
     * dataSource must be non-null because initViews reads its channel list right away; listener
     * receives every continue and share action.
     */
    public StreakWinWindow(Context context, @NotNull StreakWinShareSource dataSource, StreakWinWindowListener listener) {
        super(context, listener, "StreakWin");
        this.resultListener = listener;
        this.dataSource = dataSource;
        initViews();
        setNeedFullScreen(true);
    }

    private void initViews() {
        // The layout is inflated into the base layer, and all view lookups below search that
        // inflated tree.
        contentView = inflate(getContext(), R.layout.privategame, getBaseLayer());
        shareContainer = contentView.findViewById(R.id.cI);
        saveButton = contentView.findViewById(R.id.bI);
        spinnerView = contentView.findViewById(R.id.bJ);
        shareView = contentView.findViewById(R.id.eX);
        showView = contentView.findViewById(R.id.eY);
        countdownText = contentView.findViewById(R.id.continuegame);
        masterView = contentView.findViewById(R.id.T);

        saveButton.setOnClickListener(this);
        countdownText.setOnClickListener(this);

        addShareChannels();
    }

    /**
     * A null channel list leaves the row empty; otherwise each channel gets a square icon sized by
     * the dimen resource, with 12dp margins on both sides.
     */
    private void addShareChannels() {
        List<BaseShareChannel> channels = dataSource.shareChannels();
        if (channels == null) {
            return;
        }
        for (BaseShareChannel channel : channels) {

            ImageView shareView = new YYImageView(getContext());
            int len = ResourceUtils.getDimen(R.dimen.throwgame);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(len, len);
            int margin = ResolutionUtils.dip2Px(12);
            params.leftMargin = margin;
            params.rightMargin = margin;
            int id = 0;
            int resId = 0;
            // The channel id picks both the icon drawable and a view id, and onClick maps the view
            // id back to the same channel id, e.g. channel 5 gets id fa, and a click on fa passes
            // 5 on.
            switch (channel.getId()) {
                case 1: {
                    resId = R.drawable.w;
                    id = R.id.fc;
                    break;
                }
                case 2: {
                    resId = R.drawable.z;
                    id = R.id.ff;
                    break;
                }
                case 3: {
                    resId = R.drawable.v;
                    id = R.id.fb;
                    break;
                }
                case 5: {
                    resId = R.drawable.u;
                    id = R.id.fa;
                    break;
                }
                case 6: {
                    resId = R.drawable.x;
                    id = R.id.fd;
                    break;
                }
                case 9: {
                    resId = R.drawable.y;
                    id = R.id.fe;
                    break;
                }
            }
            shareView.setId(id);
            shareView.setImageResource(resId);
            shareContainer.addView(shareView, params);

            // All icons share this window's onClick, which needs the view id set above to know the
            // channel.
            shareView.setOnClickListener(this);

        }
    }

    @Override
    public void onAttach() {
        super.onAttach();
        if (countdownTask == null) {
            countdownTask = new Runnable() {
                @Override
                public void run() {
                    // It ticks once per second. With 10 seconds the text shows 9 down to 1, and
                    // the tenth tick calls continueGame instead of rescheduling.
                    secondsLeft--;
                    if (secondsLeft <= 0) {
                        resultListener.continueGame();
                    } else {
                        updateCountdownText();
                        postDelayed(this, 1000);
                    }
                }
            };
        }

        // The number is shown at once, and removing any pending tick first keeps a repeated attach
        // from running two chains that would count down twice as fast.
        secondsLeft = 10;
        updateCountdownText();
        removeCallbacks(countdownTask);
        postDelayed(countdownTask, 1000);

        startSpin();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The countdown is cancelled here as well as in onDetached, so a view removed without
        // onDetached cannot fire continueGame later.
        removeCallbacks(countdownTask);
    }

    @Override
    public void onDetached() {
        super.onDetached();
        removeCallbacks(countdownTask);
        stopSpin();
    }

    private void startSpin() {
        // Pivots at the view centre and makes one full turn every 8 seconds, repeating until
        // stopSpin cancels it.
        spinAnimation = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        spinAnimation.setDuration(8000);
        spinAnimation.setFillAfter(true);
        spinAnimation.setInterpolator(new LinearInterpolator());
        spinAnimation.setRepeatMode(Animation.RESTART);
        spinAnimation.setRepeatCount(Animation.INFINITE);

        spinnerView.setVisibility(VISIBLE);
        spinnerView.startAnimation(spinAnimation);
    }

    private void stopSpin() {
        // Handles the case where no spin is running, as when onDetached follows a save click that
        // already stopped it.
        if (spinAnimation != null) {
            spinAnimation.cancel();
            spinAnimation = null;
        }
        spinnerView.setVisibility(GONE);
    }

    private void updateCountdownText() {
        // The string resource is formatted with the remaining seconds, so it reads 10 right after
        // attach and 1 on the last tick.
        countdownText.setText(ResourceUtils.getString(R.string.br, secondsLeft));
    }

    private void resetCountdownText() {
        // After a click the countdown has been stopped, so the number is replaced by fixed text.
        countdownText.setText(ResourceUtils.getString(R.string.bs));
    }

    public void setUserInfo(UserInfoBean user) {
        // A null user is ignored and the views keep their previous data.
        if (user == null) {
            return;
        }
        this.userNick = user.getNick();
        shareView.setUserInfo(user);
        showView.setUserInfo(user);
    }

    public void setPushData(PKWinStreakPush data) {
        // Push data switches back to the count-based share index in onClick.
        isGameListMode = false;
        shareView.setPushData(data);
        showView.setPushData(data);
    }

    public void setDefaultData(int count, List<GameInfo> gameList) {
        isGameListMode = true;
        shareView.setDefaultData(count, gameList);
        showView.setDefaultData(count);
    }

    /**
     * Hides the streak views and the channel row so only the master view shows; the save button
     * then captures masterView.
     */
    public void showMaster(int type) {
        isMasterMode = true;
        masterType = type;

        masterView.setVisibility(VISIBLE);
        shareView.setVisibility(GONE);
        showView.setVisibility(GONE);
        shareContainer.setVisibility(GONE);

        masterView.setMasterLevel(type);
    }

    @Override
    public void onClick(View v) {

        // The network check only posts an error toast on the main thread; the click is still
        // handled below either way.
        YYTaskExecutor.postToMainThread(new Runnable() {
            @Override
            public void run() {
                if (!NetworkUtils.isNetworkAvailable(RuntimeContext.sApplicationContext)) {
                    TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.M), 0);
                }
            }
        });

        // countdownTask is null if the window was never attached; otherwise stopping it keeps the
        // timer from calling continueGame during a share.
        if (countdownTask != null) {
            removeCallbacks(countdownTask);
        }
        resetCountdownText();

        // With a streak count of 4 the index is 5; in game-list mode it is always 3.
        int index = resultListener.winStreakCount() + 1;
        if (isGameListMode) {
            index = 3;
        }

        int id = v.getId();

        // Each branch passes the channel id that addShareChannels mapped to this view id, here fa
        // back to 5.
        if (id == R.id.fa) {
            reportShareClick("1");
            if (isMasterMode) {
                resultListener.shareGameMaster(masterType, 5);
            } else {
                resultListener.shareStreak(index, isGameListMode, 5);
            }
            return;
        }

        if (id == R.id.fd) {
            if (isMasterMode) {
                resultListener.shareGameMaster(masterType, 6);
            } else {
                resultListener.shareStreak(index, isGameListMode, 6);
            }
            return;
        }

        if (id == R.id.fb) {
            reportShareClick("4");
            if (isMasterMode) {
                resultListener.shareGameMaster(masterType, 3);
            } else {
                resultListener.shareStreak(index, isGameListMode, 3);
            }
            return;
        }

        if (id == R.id.ff) {
            reportShareClick("3");
            if (isMasterMode) {
                resultListener.shareGameMaster(masterType, 2);
            } else {
                resultListener.shareStreak(index, isGameListMode, 2);
            }
            return;
        }
        if (id == R.id.fc) {
            reportShareClick("2");
            if (isMasterMode) {
                resultListener.shareGameMaster(masterType, 1);
            } else {
                resultListener.shareStreak(index, isGameListMode, 1);
            }
            return;
        }

        if (id == R.id.fe) {
            reportShareClick("6");
            if (isMasterMode) {
                resultListener.shareGameMaster(masterType, 9);
            } else {
                resultListener.shareStreak(index, isGameListMode, 9);
            }
            return;
        }

        // The continue text calls continueGame straight away, the same as the countdown reaching zero.
        if (id == R.id.continuegame) {
            resultListener.continueGame();
            return;
        }

        // The save button stops the spin before passing the visible result view to the data
        // source, which reports success or failure through toasts.
        if (id == R.id.bI) {
            reportShareClick("8");
            stopSpin();
            dataSource.shareView(isMasterMode ? masterView : shareView, new StreakWinShareSource.ShareViewCallback() {
                @Override
                public void onSuccess() {
                    TopToastUtils.showSucceedToast(ResourceUtils.getString(R.string.ab), 0);
                }

                @Override
                public void onFailed() {
                    TopToastUtils.showErrorToast(ResourceUtils.getString(R.string.aa), 0);
                }
            });
        }

    }

    /**
     * The share_channel codes differ from channel ids: for example the fa icon for channel 5
     * reports "1".
     */
    private void reportShareClick(String channelType) {
        HiidoStatis.reportEvent(HiidoEvent.obtain().eventId("20023801").put("function_id", "1").put("page_id", "6").put("share_channel", channelType).put("gid", getGameId()));
    }

    /**
     * Falls back to an empty string when there is no listener or no game result.
     */
    private String getGameId() {
        if (resultListener != null && resultListener.gameResult() != null) {
            return resultListener.gameResult().getGameID();
        }
        return "";
    }
}
