/*
 * Friend invite list: registers one binder that inflates the friend row layout into
 * FriendViewHolder and routes status-button taps to onFriendClick of the listener held by the base
 * list.
 */
package com.yy.game.module.gameinvite.share.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.yy.appbase.ui.adapter.BaseItemBinder;
import com.yy.game.R;
import com.yy.game.module.gameinvite.share.bean.FriendInvite;
import com.yy.game.module.gameinvite.share.ui.holder.FriendViewHolder;

public class FriendInviteView extends InviteListView<FriendInvite> {

    public FriendInviteView(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void registerBinders() {
        adapter.register(FriendInvite.class,
            new BaseItemBinder<FriendInvite, FriendViewHolder>() {
                @NonNull
                protected FriendViewHolder createHolder(@NonNull LayoutInflater inflater,
                    @NonNull ViewGroup parent) {
                    View view = inflater.inflate(R.layout.implementsgame, parent, false);
                    FriendViewHolder holder = new FriendViewHolder(view);
                    // The handler is attached once per holder and reads holder.getData() on each
                    // tap, so after recycling it reports the friend currently bound. With no
                    // listener set, the tap does nothing.
                    holder.statusText.setOnClickListener(v -> {
                        if (listener != null) {
                            listener.onFriendClick(holder.getData());
                        }
                    });
                    return holder;
                }

                @NonNull
                @Override
                protected FriendViewHolder onCreateViewHolder(
                    @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
                    // Delegates so the adapter receives the holder with its click handler already
                    // attached.
                    return createHolder(inflater, parent);
                }
            });
    }
}
