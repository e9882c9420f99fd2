/*
 * Feeds a ViewPager one page per game and makes the list look endless. With more than one game the
 * pager sees at least 1000 positions, each mapped back to a game by position modulo list size, and
 * getPositionByGameId starts near 400 so swiping works both ways. Page views are inflated once,
 * tagged with a ViewHolder, parked in a pool on destroy and rebound on reuse. activeViews tracks
 * attached views so setData and onPageSelected can find them by game id, and page clicks go to the
 * AdapterListener.
 */
package com.yy.game.gamemodule.simplegame.single.list;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DecodeFormat;
import com.yy.appbase.ui.widget.image.CircleImageView;
import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.logger.MLog;
import com.yy.base.memoryrecycle.views.YYImageView;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.FP;
import com.yy.base.utils.ResourceUtils;
import com.yy.base.utils.ScreenUtils;
import com.yy.base.utils.StringUtils;
import com.yy.base.utils.YYImageUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.simplegame.single.list.data.SingleGameMiddleInfo;
import com.yy.game.gamemodule.simplegame.single.list.widget.SingleGameDescriptionItemView;
import com.yy.game.gamemodule.simplegame.single.list.widget.SingleGameMiddleView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * 单机游戏列表单游戏适配器，循环切换
 */
public class SingleGameListAdapter extends PagerAdapter {

    private Context context;
    private List<SingleGameMiddleInfo> infos = new ArrayList<>();
    /**
     * Views removed by destroyItem wait here; instantiateItem takes from the head and destroyItem
     * appends at the tail.
     */
    private LinkedList<View> recycledViews = new LinkedList<>();
    /**
     * Views currently attached to the pager; refreshBindings and onPageSelected search this list.
     */
    private List<View> activeViews = new ArrayList<>();
    private AdapterListener listener;
    /**
     * Virtual position from the last onPageSelected call, 0 until then; getCurrentInfo maps it to
     * a game.
     */
    private int currentPosition;
    private View currentView;
    private int defaultPosition = -1;

    public SingleGameListAdapter(Context context, AdapterListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * 设置数据
     *
     * @param data 数据
     */
    public void setData(List<SingleGameMiddleInfo> data) {
        // Copies into a fresh list so later changes to the caller's list do not reach the adapter;
        // clearing the pool makes new pages inflate fresh views.
        this.infos = new ArrayList<>();
        recycledViews.clear();
        if (data != null) {
            infos.addAll(data);
        }
        // PagerAdapter keeps existing pages on notifyDataSetChanged by default, so refreshBindings
        // rebinds the pages already attached.
        notifyDataSetChanged();
        refreshBindings();
    }

    @Override
    public int getCount() {
        // Example: 3 games give 1000 pages and 1500 games give 1500; with 0 or 1 game the count
        // equals the size, so a single game does not loop.
        return infos.size() > 1 ? Math.max(infos.size(), 1000) : infos.size();
    }

    /**
     * 刷新
     */
    public void refreshBindings() {
        if (activeViews != null && infos != null) {
            for (View view : activeViews) {
                if (view != null) {
                    Object tag = view.getTag();
                    if (tag instanceof ViewHolder) {
                        ViewHolder vh = (ViewHolder) tag;
                        // Attached views are matched to the new data by game id, not position; a
                        // view whose game is gone keeps its old binding.
                        for (SingleGameMiddleInfo info : infos) {
                            if (info != null
                                    && !TextUtils.isEmpty(info.gameId)
                                    && TextUtils.equals(info.gameId, vh.getGameId())) {
                                vh.bind(info);
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * 真实位置
     *
     * @param position 位置
     * @return 真实位置
     */
    public int getRealPosition(int position) {
        int size = infos.size();
        // Example: with 3 games, position 401 maps to 401 % 3 = 2; an empty list gives -1.
        return size == 0 ? -1 : position % size;
    }

    /**
     * 位置
     *
     * @param gameId 游戏id
     * @return 对应位置
     */
    public int getPositionByGameId(String gameId) {
        if (FP.empty(infos)) {
            return -1;
        } else {
            int p = 0;
            // An empty or unknown game id leaves p at 0, so the first game is chosen.
            if (!TextUtils.isEmpty(gameId)) {
                for (int i = 0; i < infos.size(); i++) {
                    SingleGameMiddleInfo info = infos.get(i);
                    if (info != null
                            && !TextUtils.isEmpty(gameId)
                            && TextUtils.equals(gameId, info.gameId)) {
                        p = i;
                        break;
                    }
                }
            }

            // The start is the largest multiple of the list size not above 400, so start % size is
            // 0 and the index survives getRealPosition. Example: 3 games give 400 - 1 = 399, and
            // index 2 gives 401, which maps back to 2. With more than 400 games the start is 0.
            int start = infos.size() <= 1 ? 0 : 400 - 400 % infos.size();
            return start + p;
        }
    }

    /**
     * 判断view是否正常
     *
     * @param view view
     * @param o    object
     * @return 是否正常
     */
    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // Pages are keyed by the view itself, which is what instantiateItem returns.
        return view == o;
    }

    /**
     * 获取数据
     *
     * @param position 位置
     * @return 数据
     */
    @Nullable
    public SingleGameMiddleInfo getInfo(int position) {
        int p = getRealPosition(position);
        // The -1 of an empty list yields null instead of an index error.
        return p >= 0 ? infos.get(p) : null;
    }

    /**
     * 通过当前位置得到数据信息
     *
     * @return 当前对应的数据
     */
    @Nullable
    public SingleGameMiddleInfo getCurrentInfo() {
        int p = getRealPosition(currentPosition);
        return p >= 0 ? infos.get(p) : null;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View v = null;
        // Only a freshly inflated view gets a new ViewHolder, so every adapter view carries one as
        // its tag.
        if (recycledViews.size() > 0) {
            v = recycledViews.pop();
        }
        ViewHolder viewHolder;
        if (v == null) {
            v = LayoutInflater.from(context).inflate(R.layout.z, null);
            viewHolder = new ViewHolder(v, listener);
            v.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) v.getTag();
        }
        SingleGameMiddleInfo info = getInfo(position);
        // With an empty list the view is not bound and keeps its previous content or the layout
        // defaults.
        if (info != null) {
            viewHolder.bind(info);
            // The virtual position lets onPageSelected tell apart two views showing the same game.
            viewHolder.setPosition(position);
        }
        activeViews.add(v);
        container.addView(v);
        return v;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The parked view's ViewHolder keeps its last binding until the view is reused.
        container.removeView((View) object);
        recycledViews.add((View) object);
        activeViews.remove(object);
    }

    public void onPageSelected(int position) {
        currentPosition = position;
        // Cleared first, so it stays null when no attached view matches.
        currentView = null;
        SingleGameMiddleInfo info = getCurrentInfo();
        if (info != null && !TextUtils.isEmpty(info.gameId)) {
            for (View view : activeViews) {
                if (view != null) {
                    ViewHolder vh = (ViewHolder) view.getTag();
                    // Both game id and virtual position must match, since with a short list one
                    // game can sit on several attached pages; the cast relies on every adapter
                    // view carrying a ViewHolder tag.
                    if (vh != null && TextUtils.equals(vh.getGameId(), info.gameId) && vh.position == position) {
                        currentView = view;
                        break;
                    }
                }
            }
        } else {
            // Reached when the list is empty or the current entry is null or has no game id.
            MLog.error("SingleGameListAdapter", "[onPageSelected] can not find game in: %d", position);
        }
    }

    /**
     * 设置默认位置
     *
     * @param defaultPosition position
     */
    public void setDefaultPosition(int defaultPosition) {
        this.defaultPosition = defaultPosition;
    }

    /**
     * 适配器动作监听
     */
    public interface AdapterListener {
        /**
         * 游戏点击事件
         *
         * @param gameId 游戏id
         */
        void onGameClick(String gameId);

        /**
         * 每日入口点击
         *
         * @param gameId 游戏id
         */
        void onDailyEntranceClick(String gameId);

        /**
         * 轮滚图点击事件
         */
        void onBannerClick();
    }

    /**
     * 视图处理
     */
    private class ViewHolder implements View.OnClickListener, SingleGameMiddleView.DailyEntranceListener {

        String gameId;
        String gameName = "";
        String iconUrl = "";
        int position;
        YYTextView titleText;
        CircleImageView iconImage;
        RecycleImageView bgImage;
        ViewStub middleViewStub;
        ViewStub descriptionStub;
        YYTextView bestScoreText;
        AdapterListener listener;
        YYImageView loadingImage;
        View contentView;

        /**
         * Each stub is inflated on first need and kept; a recycled holder may hold both panels and
         * toggles their visibility.
         */
        SingleGameDescriptionItemView descriptionView;
        SingleGameMiddleView middleView;

        ViewHolder(@NotNull View v, AdapterListener fragment) {
            listener = fragment;

            contentView = v.findViewById(R.id.fr);
            titleText = (YYTextView) v.findViewById(R.id.fs);
            iconImage = (CircleImageView) v.findViewById(R.id.fq);
            descriptionStub = (ViewStub) v.findViewById(R.id.fx);
            middleViewStub = (ViewStub) v.findViewById(R.id.fz);
            bestScoreText = (YYTextView) v.findViewById(R.id.fo);
            bgImage = (RecycleImageView) v.findViewById(R.id.fp);
            loadingImage = (YYImageView) v.findViewById(R.id.ft);
            // Both clickable areas route to onClick, which tells them apart by id.
            v.findViewById(R.id.fn).setOnClickListener(this);
            v.findViewById(R.id.fv).setOnClickListener(this);
        }

        void bind(SingleGameMiddleInfo middleInfo) {
            // A null entry leaves the view's previous content in place.
            if (middleInfo == null) {
                return;
            }
            MLog.info("SingleGameListAdapter", "updateGameInfo middleInfo %s", middleInfo.toString());
            //数据更新
            setGameId(middleInfo.gameId);
            setGameName(middleInfo.gameName);
            setIconUrl(middleInfo.circleIconUrl);

            // setBackground exists only from API 16; older versions use setBackgroundDrawable to
            // clear the background the same way.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                contentView.setBackground(null);
            } else {
                contentView.setBackgroundDrawable(null);
            }
            bgImage.setAutoTransforToWebpFlag(false);
            //图片加载
            if (StringUtils.equal(middleInfo.bgUrl, middleInfo.tempBgUrl)) {
                Bitmap cacheBitmap = middleInfo.tempBitmap;
                if (cacheBitmap != null) {
                    MLog.info("SingleGameListAdapter", "use cache");
                    ImageLoader.Builder builder = ImageLoader.Builder.obtain(bgImage, null);
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(cacheBitmap);
                    builder.placeholder(bitmapDrawable);
                    builder.load();
                } else {
                    MLog.info("SingleGameListAdapter", "not use cache");
                    ImageLoader.Builder builder = ImageLoader.Builder.obtain(bgImage, getThumbnailUrl(middleInfo.bgUrl));
                    builder.placeholder(new ColorDrawable(middleInfo.bgColor));
                    //透明效果
                    builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
                    builder.load();
                }
            } else {
                ImageLoader.Builder builder = ImageLoader.Builder.obtain(bgImage, getThumbnailUrl(middleInfo.bgUrl));
                builder.placeholder(new ColorDrawable(middleInfo.bgColor));
                //透明效果
                builder.setDecodeFormat(DecodeFormat.PREFER_ARGB_8888);
                builder.load();
            }

            //游戏名称文本
            titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 19);
            titleText.setText(middleInfo.gameName);
            //游戏icon图片
            ImageLoader.loadImage(iconImage, middleInfo.circleIconUrl);

            // New players get the description panel and returning players the middle panel; the
            // other one is hidden because a recycled holder may already have inflated it.
            if (!middleInfo.havePlayed) {//游戏未玩过
                if (middleView != null) {
                    middleView.setVisibility(View.GONE);
                }
                //新手引导
                if (descriptionView == null) {
                    View inflate = descriptionStub.inflate();
                    descriptionView = (SingleGameDescriptionItemView) inflate;
                }

                if (descriptionView.getVisibility() == View.GONE) {
                    descriptionView.setVisibility(View.VISIBLE);
                }
                descriptionView.setData(middleInfo.gameName, middleInfo.describeText);
            } else {
                if (descriptionView != null) {
                    descriptionView.setVisibility(View.GONE);
                }
                // 玩过游戏，不显示新手引导
                if (middleView == null) {
                    View inflate = middleViewStub.inflate();
                    middleView = (SingleGameMiddleView) inflate;
                    // Registered once, on first inflation; daily-entrance clicks report whichever
                    // game is bound at click time.
                    middleView.setDailyEntranceListener(this);
                }
                if (middleView.getVisibility() == View.GONE) {
                    middleView.setVisibility(View.VISIBLE);
                }
                //加载中间视图
                middleView.setData(middleInfo);
            }
            //历史最高记录显示
            if (middleInfo.historyBest != 0) {
                bestScoreText.setVisibility(View.VISIBLE);
                bestScoreText.setText(StringUtils.formatWitUSLocal(ResourceUtils.getString(R.string.aO, String.valueOf(middleInfo.historyBest))));
            } else {
                bestScoreText.setVisibility(View.GONE);
            }
            // Each bind sets a new endless rotation on the loading image, replacing the one set
            // before.
            startRotation();
        }


        void setGameId(String id) {
            gameId = id;
        }

        String getGameId() {
            return gameId;
        }

        void setGameName(String name) {
            gameName = name;
        }

        public void setIconUrl(String url) {
            iconUrl = url;
        }

        void setPosition(int position) {
            this.position = position;
        }

        /**
         * 开始旋转
         */
        private void startRotation() {
            // One full turn about the view's centre every 8000 ms at constant speed, repeating
            // without end.
            Animation animation = new RotateAnimation(0F, 360F, Animation.RELATIVE_TO_SELF, 0.5F, Animation.RELATIVE_TO_SELF, 0.5F);
            animation.setDuration(8000);
            animation.setFillAfter(true);
            animation.setInterpolator(new LinearInterpolator());
            animation.setRepeatMode(Animation.RESTART);
            animation.setRepeatCount(Animation.INFINITE);
            loadingImage.setAnimation(animation);
        }


        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.fn) {
                if (listener != null) {
                    listener.onBannerClick();
                }
            } else if (id == R.id.fv) {
                if (listener != null) {
                    // Sends the game id from the latest bind; a view never bound passes null.
                    listener.onGameClick(gameId);
                }
            }
        }


        @Override
        public void onSingleGameDailyEntranceClick() {
            if (listener != null) {
                String gId = getGameId();
                MLog.info("SingleGameListAdapter", "onSingleGameDailyEntranceClick game id %s", gId);
                // Daily-entrance clicks with no bound game id are dropped.
                if (!TextUtils.isEmpty(gId)) {
                    listener.onDailyEntranceClick(gId);
                }
            }
        }
    }

    /**
     * 得到图片的地址
     *
     * @param url 原地址
     * @return 新地址
     */
    private String getThumbnailUrl(String url) {
        MLog.info("SingleGameListAdapter", "background url is: %s", url);
        // An empty URL gives null, which bind then passes to the image loader as the URL.
        if (StringUtils.isEmpty(url)) {
            return null;
        } else {
            int screenWidth = ScreenUtils.getInstance().getWidthPixels();
            int screenHeight = ScreenUtils.getInstance().getHeightPixels();
            return url + YYImageUtils.getThumbnailPostfixPx(screenWidth, screenHeight, false);
        }

    }
}
