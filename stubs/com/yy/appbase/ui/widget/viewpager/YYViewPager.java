// Stand-in for the host app's view pager (com.yy.appbase.ui.widget.viewpager): the androidx ViewPager.
package com.yy.appbase.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

public class YYViewPager extends ViewPager {
    public YYViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
