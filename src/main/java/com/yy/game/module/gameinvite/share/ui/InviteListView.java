/*
 * Base list screen for invites. The constructor builds a vertical RecyclerView with a multi-type
 * adapter, lets the subclass register its row binders, then shows the loading state until setItems
 * supplies data or switches to the no-data state. Row taps go to the stored ItemClickListener.
 * refreshItem pushes an "invite" payload so a row redraws only its status button.
 */
package com.yy.game.module.gameinvite.share.ui;

import android.content.Context;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.appbase.ui.widget.status.CommonStatusLayout;
import com.yy.base.memoryrecycle.views.YYRecyclerView;
import com.yy.base.utils.FP;

import java.util.List;

import me.drakeet.multitype.MultiTypeAdapter;

public abstract class InviteListView<T> extends CommonStatusLayout {
    protected MultiTypeAdapter adapter;
    protected ItemClickListener listener;
    private List<T> items;

    public InviteListView(@NonNull Context context) {
        super(context);
        RecyclerView recyclerView = new YYRecyclerView(context, "GameShareBaseView");
        recyclerView.setLayoutParams(new ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(recyclerView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        // The adapter must exist before registerBinders runs, since subclasses register binders
        // directly on it.
        adapter = new MultiTypeAdapter();
        recyclerView.setAdapter(adapter);
        registerBinders();
        showLoading();
    }

    /**
     * 设置item点击回调
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置数据
     */
    public void setItems(List<T> items) {
        // When FP.empty reports the list empty, the no-data state is shown but the previous items
        // are kept, so getItems still returns them.
        if (FP.empty(items)) {
            showNoData();
        } else {
            hideAllStatus();
            this.items = items;
            adapter.setItems(this.items);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 获取数据
     */
    public List<T> getItems() {
        return items;
    }

    protected abstract void registerBinders();

    /**
     * 跟新状态
     */
    public void refreshItem(int pos) {
        // Holders react to the "invite" payload by restyling only the status button from the
        // item's current state.
        adapter.notifyItemChanged(pos, "invite");
    }
}
