/*
 * Builds the image that gets shared for a winning streak. It contains the avatar, a count line
 * with the number highlighted, a remark icon, up to three game icons with names, and backgrounds
 * chosen by count through StreakWinIcons. It can be filled three ways: setPushData from a
 * PKWinStreakPush, setStreakData from parsed StreakWinData, or setDefaultData for a placeholder
 * look with the avatar hidden. buildCountText is static and also used by StreakWinShowView to
 * style the number inside a localized sentence. initViews is guarded so each instance inflates
 * only once.
 */
package com.yy.game.module.streakwin.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.appbase.data.UserInfoBean;
import com.yy.appbase.ui.widget.image.CircleImageView;
import com.yy.appbase.ui.widget.image.RoundConerImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.memoryrecycle.views.YYLinearLayout;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResolutionUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;
import com.yy.game.module.streakwin.StreakWinIcons;
import com.yy.hiyo.game.base.bean.GameInfo;
import com.yy.hiyo.game.base.streakwin.StreakWinData;

import ikxd.gameresult.PKWinStreakContext;
import ikxd.gameresult.PKWinStreakGameInfo;
import ikxd.gameresult.PKWinStreakPush;

import java.util.List;

public class StreakWinShareView extends YYLinearLayout {
    /**
     * Set on the first initViews call so a second call does not inflate the layout again.
     */
    private boolean initialized = false;
    View headerView;
    View countBackground;
    View streakBackground;
    CircleImageView avatarView;
    RecycleImageView remarkIconView;
    TextView countText;
    /**
     * Fixed at three slots; every fill loop stops at this length, so extra games are ignored.
     */
    RoundConerImageView[] gameIconViews = new RoundConerImageView[3];
    TextView[] gameNameViews = new TextView[3];

    public StreakWinShareView(Context context) {
        super(context);
        initViews();
    }

    public StreakWinShareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public StreakWinShareView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        if (initialized) {
            return;
        }
        initialized = true;
        setOrientation(LinearLayout.VERTICAL);
        inflate(getContext(), R.layout.abstractgame, this);
        headerView = findViewById(R.id.fW);
        countBackground = findViewById(R.id.eW);
        streakBackground = findViewById(R.id.cx);
        avatarView = (CircleImageView) findViewById(R.id.eZ);
        remarkIconView = (RecycleImageView) findViewById(R.id.fg);
        countText = (TextView) findViewById(R.id.fN);
        gameIconViews[0] = (RoundConerImageView) findViewById(R.id.fT);
        gameIconViews[1] = (RoundConerImageView) findViewById(R.id.fU);
        gameIconViews[2] = (RoundConerImageView) findViewById(R.id.fV);
        gameNameViews[0] = (TextView) findViewById(R.id.fQ);
        gameNameViews[1] = (TextView) findViewById(R.id.fR);
        gameNameViews[2] = (TextView) findViewById(R.id.fS);
    }

    public void setUserInfo(UserInfoBean userInfoBean) {
        if (userInfoBean == null) {
            return;
        }
        ImageLoader.loadImage(avatarView, userInfoBean.getAvatar() + YYImageUtils.getThumbnailPostfix(75));
    }

    public void setPushData(PKWinStreakPush streakPush) {
        if (streakPush == null) {
            return;
        }
        // The pushed count is shown plus one, so a pushed 4 shows 5; the long sum is cast to int.
        int count = (int) (streakPush.win_streak_count + 1L);
        CharSequence countString = buildCountText(count + " " + ResourceUtils.getString(R.string.cJ), count, false);
        countText.setText(countString);
        countText.setVisibility(VISIBLE);
        String remarkIconUrl = "";
        List<PKWinStreakContext> streakContexts = streakPush.win_streak_context;
        if (streakContexts != null) {
            // Searches from the last context backwards. The last entry matches any count at or
            // above its threshold, while earlier entries need an exact match. For example, with
            // thresholds 3, 5 and 10: count 12 picks the 10 entry, count 5 picks the 5 entry, and
            // count 4 finds none.
            for (int i = streakContexts.size() - 1; i >= 0; i--) {
                if (i == streakContexts.size() - 1) {
                    if (count >= streakContexts.get(i).win_streak_count) {
                        remarkIconUrl = streakContexts.get(i).win_streak_context;
                        break;
                    }
                } else {
                    if (count == streakContexts.get(i).win_streak_count) {
                        remarkIconUrl = streakContexts.get(i).win_streak_context;
                        break;
                    }
                }
            }
        }
        // With no match the remark icon is hidden with GONE; a URL only loads the image and does
        // not change visibility.
        if (FP.empty(remarkIconUrl)) {
            remarkIconView.setVisibility(GONE);
        } else {
            ImageLoader.loadImage(remarkIconView, remarkIconUrl);
        }

        List<PKWinStreakGameInfo> gameInfos = streakPush.win_streak_game_infos;
        // Only slots that have game data are filled; the rest keep their previous content.
        for (int i = 0; i < gameInfos.size() && i < gameIconViews.length; i++) {
            ImageLoader.loadImage(gameIconViews[i], gameInfos.get(i).game_icon_url);
            gameNameViews[i].setText(gameInfos.get(i).game_name);
        }

        countBackground.setBackgroundResource(StreakWinIcons.getStreakIcon(count));
        streakBackground.setVisibility(VISIBLE);
        streakBackground.setBackgroundResource(StreakWinIcons.getStreakIconAlt1(count));
        avatarView.setVisibility(VISIBLE);
        avatarView.setBorderColor(ResourceUtils.getColor(StreakWinIcons.getStreakColor(count)));
    }

    public void setStreakData(StreakWinData streakData) {
        String remarkIconUrl = streakData.getRemarkIconUrl();
        if (FP.empty(remarkIconUrl)) {
            remarkIconView.setVisibility(GONE);
        } else {
            ImageLoader.loadImage(remarkIconView, remarkIconUrl);
        }

        List<StreakWinData.StreakGameInfo> gameInfos = streakData.getStreakGameInfoList();
        // A null game list leaves all three slots as they were.
        if (gameInfos != null) {
            for (int i = 0; i < gameInfos.size() && i < gameIconViews.length; i++) {
                ImageLoader.loadImage(gameIconViews[i], gameInfos.get(i).getIconUrl());
                gameNameViews[i].setText(gameInfos.get(i).getName());
            }
        }

        // Unlike setPushData, the count is shown as given, with nothing added.
        int count = streakData.getCount();
        CharSequence countString = buildCountText(count + " " + ResourceUtils.getString(R.string.cJ), count, false);
        countText.setText(countString);
        countBackground.setBackgroundResource(StreakWinIcons.getStreakIcon(count));
        streakBackground.setVisibility(VISIBLE);
        streakBackground.setBackgroundResource(StreakWinIcons.getStreakIconAlt1(count));
        avatarView.setVisibility(VISIBLE);
        int color = StreakWinIcons.getStreakColor(count);
        avatarView.setBorderColor(ResourceUtils.getColor(color));
    }

    public void setDefaultData(int count, List<GameInfo> gameInfos) {
        if (gameInfos != null && !gameInfos.isEmpty()) {
            String gName = "";
            for (int i = 0; i < gameInfos.size(); i++) {
                // Only the first three games are used, and a null entry leaves its slot unchanged.
                if (i < 3) {
                    GameInfo gameInfo = gameInfos.get(i);
                    if (gameInfo != null) {
                        gName = gameInfo.getGname();
                        gameNameViews[i].setText(gName);
                        String iconUrl = gameInfo.getIconUrl();
                        ImageLoader.loadImage(gameIconViews[i], iconUrl);
                    }
                }
            }
        }
        // Fixed placeholder backgrounds and remark icon replace the count-based ones; INVISIBLE
        // hides the avatar but keeps its space.
        countBackground.setBackgroundResource(R.drawable.S);
        remarkIconView.setImageResource(R.drawable.L);
        streakBackground.setBackgroundResource(R.drawable.breakgame);
        avatarView.setVisibility(INVISIBLE);
        // Uses the localized tip string with bold on, so buildCountText highlights the count
        // inside that sentence.
        CharSequence tips = buildCountText(ResourceUtils.getString(R.string.cE), count, true);
        countText.setText(tips);
    }

    /**
     * Highlights the count inside source with a color, a 26dp size and optional bold. If the
     * count's digits appear, their first occurrence is styled in place. Otherwise the first "3" is
     * replaced by the count and styled. For example, "5 wins" with count 5 styles the span at 0 to
     * 1, and a "3" with count 12 becomes "12" with a two-character span. An empty source, or one
     * where neither is found, returns an empty string.
     */
    public static CharSequence buildCountText(String source, int count, boolean bold) {
        if (StringUtils.isEmpty(source)) {
            return "";
        }
        int pos;
        String text;
        pos = source.indexOf(String.valueOf(count));
        if (pos >= 0) {
            text = String.valueOf(count);
        } else {
            pos = source.indexOf("3");
            if (pos >= 0) {
                text = "3";
            } else {
                return "";
            }
        }
        String replacement = String.valueOf(count);
        // Digit strings carry no regex meaning, so replaceFirst changes the same occurrence
        // indexOf found, and pos still marks where the replacement starts.
        source = source.replaceFirst(text, replacement);
        SpannableString s = new SpannableString(source);
        // 颜色
        ForegroundColorSpan csp = new ForegroundColorSpan(Color.parseColor("#ffffea00"));
        // Every span starts at pos and covers exactly the replacement's length.
        s.setSpan(csp, pos, pos + replacement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 尺寸
        AbsoluteSizeSpan sp = new AbsoluteSizeSpan(ResolutionUtils.dip2Px(26));
        s.setSpan(sp, pos, pos + replacement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        // 加粗
        if (bold) {
            StyleSpan bsp = new StyleSpan(Typeface.BOLD);
            s.setSpan(bsp, pos, pos + replacement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
