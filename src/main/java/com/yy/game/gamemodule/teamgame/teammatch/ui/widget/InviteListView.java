/*
 * Shows invite entries in a RecyclerView. A styleable boolean read at construction makes it run
 * vertically or horizontally and also picks the layout. The adapter and layout manager are created
 * on the first setData. setVisibility is overridden so a separate hidden flag can force GONE while
 * still remembering the visibility callers asked for.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.base.memoryrecycle.views.YYFrameLayout;
import com.yy.game.R;
import com.yy.game.gamemodule.teamgame.teammatch.ui.dogame.dogame.InviteListAdapter;
import com.yy.hiyo.game.base.teamgame.IInviteCallback;
import com.yy.hiyo.game.base.teamgame.InviteItem;

import java.util.List;

/**
 * 邀请列表
 */
public class InviteListView extends YYFrameLayout {
    private RecyclerView recyclerView;
    private InviteListAdapter adapter;
    /**
     * 是否强制隐藏
     */
    private boolean hidden = false;
    private boolean isVertical = false;
    /**
     * Last visibility requested through setVisibility; it is restored when hidden is cleared.
     */
    private int visibility;

    public InviteListView(@NonNull Context context) {
        this(context, null);
    }

    public InviteListView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteListView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.A);
        visibility = VISIBLE;
        // Read once; it fixes both the inflated layout and the list orientation for the life of
        // the view.
        isVertical = typedArray.getBoolean(R.styleable.A_B, false);
        // The TypedArray must be recycled once its values are read.
        typedArray.recycle();
        inflate(context, isVertical ? R.layout.ak : R.layout.aj, this);
        recyclerView = findViewById(R.id.eI);
    }

    public void bindCallback(IInviteCallback callback) {
        // Called first so that the adapter exists before the callback is set on it.
        setData(null);
        adapter.setCallback(callback);
    }

    public void setData(List<InviteItem> datas) {
        if (adapter == null) {
            // Built only once; later calls only replace the data.
            adapter = new InviteListAdapter(isVertical);
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL, false));
            recyclerView.setAdapter(adapter);
        }
        adapter.setDatas(datas);
    }

    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        if (hidden) {
            // While hidden, the requested value is still stored above, so setHidden(false) brings
            // it back.
            super.setVisibility(GONE);
        } else {
            super.setVisibility(visibility);
        }
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
        // Reapplies the remembered visibility through the override, now using the new hidden flag.
        setVisibility(visibility);
    }
}
