/*
 * Shows a fixed list of prebuilt SharePage views in a ViewPager, without creating any views
 * itself. instantiateItem attaches a page's existing view and returns that view as the page key,
 * which isViewFromObject matches by identity, and destroyItem removes the same view again.
 */
package com.yy.game.module.gameinvite.share;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.yy.base.utils.FP;
import com.yy.game.module.gameinvite.share.model.SharePage;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class GameSharePagerAdapter extends PagerAdapter {
    private List<SharePage> pages;

    public GameSharePagerAdapter(List<SharePage> pages) {
        this.pages = pages;
    }

    @Override
    public int getCount() {
        return FP.size(pages);
    }

    /**
     * Positions outside 0..count-1 give null, so with two pages both getPage(2) and getPage(-1)
     * return null and callers must check for it.
     */
    public SharePage getPage(int pos) {
        if (pos < getCount() && pos >= 0) {
            return pages.get(pos);
        } else {
            return null;
        }
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return getPage(position).title;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NotNull ViewGroup container, int position, @NotNull Object object) {
        container.removeView(getPage(position).view);
    }

    @NotNull
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getPage(position).view;
        // a page view may still be attached to a previous container
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        // The returned view is the key ViewPager later hands to isViewFromObject and destroyItem.
        container.addView(view);
        return view;
    }
}
