/*
 * Feeds a RecyclerView of mode cards laid out by a flexbox manager. setItems replaces the ModeItem
 * list and refreshes every row, each item's getType picks the holder in onCreateViewHolder, and
 * onBindViewHolder binds the model and, for types 1 to 3, wires one shared click listener and one
 * shared touch listener. Each clickable row carries its position as its view tag; the click
 * listener reads that tag back to find the item and reports it to the OnCardClickListener, while
 * the touch listener plays a press scale animation.
 */
package com.yy.game.gamemodule.teamgame.modecenter.dogame;

import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexboxLayoutManager;
import com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame.FriendInviteHolder;
import com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame.GameModeHolder;
import com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame.TitleHolder;
import com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame.SingleModeHolder;

import java.util.ArrayList;
import java.util.List;

public class ModeCardAdapter extends RecyclerView.Adapter<com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame.BaseModeItemHolder> {

    /**
     * Receives the ModeItem of a tapped card of type 1, 2 or 3; type 0 rows never get a click
     * listener, so they never report.
     */
    public interface OnCardClickListener {
        void onCardClick(com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem item);
    }

    /**
     * Owned by the adapter: setItems clears and refills it, so later adds or removes on the
     * caller's list do not change what is shown.
     */
    private List<com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem> items = new ArrayList<>();
    /**
     * May stay null, in which case clicks are read but ignored.
     */
    private OnCardClickListener listener;

    public ModeCardAdapter() {
    }

    /**
     * A null view is ignored. Installing the flexbox manager here is what lets SingleModeHolder's
     * flex basis put two cards on one line.
     */
    public void attachTo(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return;
        }

        FlexboxLayoutManager manager = new FlexboxLayoutManager(recyclerView.getContext());
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(this);
    }

    @NonNull
    @Override
    public com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame.BaseModeItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Codes 0 to 3 map to title, game mode, single mode and friend invite holders; any other
        // code, including the -1 that getItemViewType returns for an out-of-range position, falls
        // back to a title holder.
        if (viewType == 0) {
            return TitleHolder.create(parent);
        } else if (viewType == 1) {
            return GameModeHolder.create(parent);
        } else if (viewType == 2) {
            return SingleModeHolder.create(parent);
        } else if (viewType == 3) {
            return FriendInviteHolder.create(parent);
        } else {
            return TitleHolder.create(parent);
        }
    }


    @Override
    public void onBindViewHolder(@NonNull com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame.BaseModeItemHolder holder, int position) {
        // Out-of-range positions bind nothing, matching the -1 guard in getItemViewType.
        if (position < 0 || position >= items.size()) {
            return;
        }

        com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem model = items.get(position);
        holder.bindModel(model);

        // The model's type code decides clickability, the same code that chose the holder class.
        int viewType = model.getType();
        View itemView = holder.getView();

        // only clickable item types get the click and press animation
        if (viewType == 1 || viewType == 2 || viewType == 3) {
            // The position is stored at bind time; setItems calls notifyDataSetChanged, which
            // rebinds visible rows and so refreshes these tags.
            bindClickTag(position, itemView);
            bindTouch(itemView);
        }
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

        com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem model = items.get(position);
        return model.getType();
    }

    public void setOnCardClickListener(OnCardClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem> items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    /**
     * One instance is shared by every clickable row; which item was tapped comes only from the
     * view tag.
     */
    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Object tag = v.getTag();
            // Views without an Integer tag are ignored.
            if (tag == null || !(tag instanceof Integer)) {
                return;
            }

            Integer tagInt = (Integer) tag;
            // The stored position is checked against the current list, so a tag of 5 left on a
            // view after setItems shrank the list to 3 items reports nothing.
            if (tagInt < 0 || tagInt >= items.size()) {
                return;
            }
            if (listener != null) {
                com.yy.game.gamemodule.teamgame.modecenter.model.ModeItem item = items.get(tagInt);
                listener.onCardClick(item);
            }
        }
    };

    private View.OnTouchListener touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            switch (event.getAction()) {
                // Down shrinks the card; up or cancel restores it, so a press that turns into a
                // scroll and is cancelled still returns to full size.
                case MotionEvent.ACTION_DOWN:
                    scaleDown(v);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    scaleUp(v);
                    break;
            }
            // Returning false leaves the event to the view's own handling, so the click listener
            // still fires after the press animation.
            return false;
        }
    };

    private void bindClickTag(int position, View itemView) {
        if (itemView == null) {
            return;
        }
        itemView.setTag(position);
        itemView.setOnClickListener(clickListener);
    }

    private void bindTouch(View itemView) {
        if (itemView == null) {
            return;
        }
        itemView.setOnTouchListener(touchListener);
    }

    private void scaleDown(View view) {
        // The pivot sits at the centre so the card shrinks toward its middle; integer division
        // means a 301 px width gives a pivot of 150.
        view.setPivotX(view.getMeasuredWidth() / 2);
        view.setPivotY(view.getMeasuredHeight() / 2);
        // Both axes go from 1 to 0.9 over 60 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1F, 0.9F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1F, 0.9F);
        scaleX.setDuration(60);
        scaleY.setDuration(60);
        scaleX.start();
        scaleY.start();
    }

    private void scaleUp(View view) {
        view.setPivotX(view.getMeasuredWidth() / 2);
        view.setPivotY(view.getMeasuredHeight() / 2);
        // Starting from the current scale rather than 0.9 avoids a jump when the finger lifts
        // mid-shrink: released at scale 0.95, the card grows from 0.95 to 1 over 100 ms.
        float preScaleX = view.getScaleX();
        float preScaleY = view.getScaleY();
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", preScaleX, 1F);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", preScaleY, 1F);
        scaleX.setDuration(100);
        scaleY.setDuration(100);
        scaleX.start();
        scaleY.start();
    }

}
