/*
 * Builds one card page per game in the list that the callbacks return. Each new page loads the
 * game icon, wires a tap on the icon to the game-selected callback and sets a status badge. The
 * page's card and content views are kept by position so the window can raise a card or resize its
 * content later. The first page's measured height is the base height for scaleItem.
 */
package com.yy.game.gamemodule.simplegame.samescreen.list.costom;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.PagerAdapter;

import com.yy.base.imageloader.ImageLoader;
import com.yy.base.imageloader.view.RecycleImageView;
import com.yy.base.memoryrecycle.views.YYTextView;
import com.yy.base.utils.FontUtils;
import com.yy.base.utils.ResourceUtils;
import com.yy.game.R;
import com.yy.game.gamemodule.simplegame.samescreen.list.SameScreenCallbacks;
import com.yy.hiyo.game.base.bean.SameScreenGameBean;

import java.util.HashMap;
import java.util.Map;

public class SameScreenPagerAdapter extends PagerAdapter {
    private Context context;
    /**
     * Keyed by pager position and filled in instantiateItem; destroyItem leaves entries in place,
     * and they are overwritten when that position is built again.
     */
    private Map<Integer, CardView> cardViews = new HashMap<>();
    private Map<Integer, View> contentViews = new HashMap<>();
    /**
     * Stays 0 until the first page has been measured; scaleItem multiplies by it, so calls made
     * before then set a height of 0.
     */
    private int itemHeight;
    private SameScreenCallbacks callbacks;

    public SameScreenPagerAdapter(Context context, SameScreenCallbacks callbacks) {
        this.context = context;
        this.callbacks = callbacks;
    }

    public CardView getCard(int position) {
        return cardViews.get(position);
    }

    @Override
    public int getCount() {
        // Read live from the callbacks, so the count changes as soon as the shared list changes.
        return callbacks.getGameList().size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // notifyDataSetChanged keeps the existing pages as they are rather than rebuilding them
        // from new data.
        return POSITION_UNCHANGED;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated without attaching so the page is added to the container only once, just below.
        final View itemView = LayoutInflater.from(context).inflate(R.layout.longgame, container, false);
        CardView card = itemView.findViewById(R.id.eP);
        View content = itemView.findViewById(R.id.eM);
        RecycleImageView itemIcon = itemView.findViewById(R.id.bH);
        final SameScreenGameBean game = callbacks.getGameList().get(position);
        ImageLoader.loadBitmap(itemIcon, game.iconUrl, R.drawable.b);
        itemIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callbacks.onGameSelected(game.id);
            }
        });
        container.addView(itemView);
        cardViews.put(position, card);
        contentViews.put(position, content);

        // Measured after layout through post, and only while no height is known yet; every
        // position then shares that first height.
        if (itemHeight == 0) {
            content.post(new Runnable() {
                @Override
                public void run() {
                    itemHeight = itemView.getMeasuredHeight();
                }
            });
        }

        YYTextView fixText = itemView.findViewById(R.id.hx);
        FontUtils.setFontType(fixText, FontUtils.getTypeFace(FontUtils.FontType.WenYueXinQingNianTi));
        // A beta badge takes priority. Otherwise a full or fixing game shows a badge, and full
        // wins the text when both are set. INVISIBLE keeps the badge's space in the layout.
        if (game.isBetaTest) {
            fixText.setVisibility(View.VISIBLE);
            fixText.setText(ResourceUtils.getString(R.string.bq));
            fixText.setBackgroundResource(R.drawable.intgame);
        } else if (game.fixing || game.isFull) {
            fixText.setVisibility(View.VISIBLE);
            fixText.setText(ResourceUtils.getString(game.isFull ? R.string.newgame : R.string.I));
            fixText.setBackgroundResource(R.drawable.P);
        } else {
            fixText.setVisibility(View.INVISIBLE);
        }
        return itemView;
    }

    /**
     * Above 0.95 the content is hidden. Otherwise its height becomes (1 - offset) * itemHeight
     * with the offset at least 0.1: with itemHeight 1000, 0.4 gives 600 and 0.05 gives 900. The
     * height is applied only when the content sits in a FrameLayout.
     */
    public void scaleItem(int position, float scaleOffset) {
        View content = contentViews.get(position);
        if (content != null) {
            if (scaleOffset > 0.95) {
                content.setVisibility(View.GONE);
                return;
            } else if (content.getVisibility() == View.GONE) {
                content.setVisibility(View.VISIBLE);
            }
            if (scaleOffset < 0.1) {
                scaleOffset = 0.1f;
            }
            int changeH = (int) ((1 - scaleOffset) * itemHeight);
            if (content.getLayoutParams() instanceof FrameLayout.LayoutParams) {
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) content.getLayoutParams();
                if (layoutParams != null) {
                    layoutParams.height = changeH;
                }
                content.setLayoutParams(layoutParams);
            }
        }
    }
}
