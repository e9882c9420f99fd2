/*
 * Channel invite list: registers one binder that builds ChannelViewHolder rows and forwards
 * status-button taps to the shared listener. refreshHeader asks every row to reload only its
 * avatar.
 */
package com.yy.game.module.gameinvite.share.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.yy.appbase.ui.adapter.BaseItemBinder;
import com.yy.base.utils.FP;
import com.yy.game.R;
import com.yy.game.module.gameinvite.share.bean.ChannelInvite;
import com.yy.game.module.gameinvite.share.ui.holder.ChannelViewHolder;

public class ChannelInviteView extends InviteListView<ChannelInvite> {
    public ChannelInviteView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void registerBinders() {
        // This runs from the base constructor, after adapter exists; fields declared in this
        // subclass are not yet initialized at that point.
        adapter.register(ChannelInvite.class,
            new BaseItemBinder<ChannelInvite, ChannelViewHolder>() {
                @NonNull
                protected ChannelViewHolder createHolder(@NonNull LayoutInflater inflater,
                    @NonNull ViewGroup parent) {
                    View view = inflater.inflate(R.layout.transientgame, parent, false);
                    ChannelViewHolder holder = new ChannelViewHolder(view);
                    // The listener and the holder's current item are read at tap time, so a
                    // recycled row reports the item it now shows. Taps are dropped while no
                    // listener is set.
                    holder.statusText.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onChannelClick(holder.getData());
                        }
                    });
                    return holder;
                }

                @NonNull
                @Override
                protected ChannelViewHolder onCreateViewHolder(
                    @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                    return createHolder(inflater, parent);
                }
            });
    }

    public void refreshHeader() {
        // The "header" payload makes ChannelViewHolder.bindPartial reload just the avatar instead
        // of rebinding the whole row.
        adapter.notifyItemRangeChanged(0, FP.size(getItems()), "header");
    }
}
