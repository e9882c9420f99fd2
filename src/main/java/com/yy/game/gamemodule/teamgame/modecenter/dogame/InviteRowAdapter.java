package com.yy.game.gamemodule.teamgame.modecenter.dogame;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame.CountHolder;
import com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame.IconHolder;
import com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame.FriendHolder;
import com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame.BaseTypedHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for a list whose rows are chosen by each model's own type code; the list is replaced
 * only through setItems(List), never edited in place.
 */
public class InviteRowAdapter extends RecyclerView.Adapter<BaseTypedHolder> {

    private List<com.yy.game.gamemodule.teamgame.modecenter.model.ModeEntry> items = new ArrayList<>();

    public InviteRowAdapter() {
    }

    @NonNull
    @Override
    public BaseTypedHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes 0 and 2 get their own holders; 1 and any unknown code, including the -1 from an
        // out-of-range position, fall back to the FriendHolder.
        if (viewType == 0) {
            return IconHolder.create(parent);
        } else if (viewType == 2) {
            return CountHolder.create(parent);
        } else if (viewType == 1) {
            return FriendHolder.create(parent);
        } else {
            return FriendHolder.create(parent);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseTypedHolder holder, int position) {
        // A stale or out-of-range position binds nothing instead of throwing from items.get.
        if (position < 0 || position >= items.size()) {
            return;
        }

        com.yy.game.gamemodule.teamgame.modecenter.model.ModeEntry model = items.get(position);
        holder.bindModel(model);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < 0 || position >= items.size()) {
            return -1;
        }

        com.yy.game.gamemodule.teamgame.modecenter.model.ModeEntry model = items.get(position);
        return model.getType();
    }

    public void setItems(List<com.yy.game.gamemodule.teamgame.modecenter.model.ModeEntry> items) {
        // The list is copied, so later changes to the caller's list do not reach the adapter; null
        // empties it.
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }
}
