/*
 * Keeps its own copy of the mode list and a selected position, and redraws every cell whenever
 * either changes. Each cell is a TextView built in code, marked through setSelected, and a tap
 * hands the bound mode to the listener. The adapter never changes the selection on a tap, so the
 * listener's owner must call setSelected itself.
 */
package com.yy.game.gamemodule.teamgame.teammatch.ui.dogame;

import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.yy.base.utils.ResolutionUtils;
import com.yy.game.R;
import com.yy.hiyo.game.base.gamemode.GameModeInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The team page's mode grid: one cell per mode with its name, the selected one marked; a tap
 * picks the mode.
 */
public class ModeGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface OnModeClickListener {
        void onModeClick(GameModeInfo gameModeInfo);
    }

    private final List<GameModeInfo> modes = new ArrayList<>();
    private OnModeClickListener listener;
    /**
     * -1 means nothing is selected because no position equals it; any out-of-range value has the
     * same effect.
     */
    private int selected = -1;

    public ModeGridAdapter() {
    }

    public void setListener(OnModeClickListener listener) {
        this.listener = listener;
    }

    public void setSelected(int selectPosition) {
        selected = selectPosition;
        notifyDataSetChanged();
    }

    /**
     * Copies the items so later changes to the caller's list do not show; null gives an empty
     * grid.
     */
    public void setModes(List<GameModeInfo> gameModes) {
        modes.clear();
        if (gameModes != null) {
            modes.addAll(gameModes);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        TextView cell = new TextView(parent.getContext());
        cell.setGravity(Gravity.CENTER);
        cell.setBackgroundResource(R.drawable.teamgame_mode_cell);
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ResolutionUtils.dip2Px(56)));
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        final GameModeInfo mode = modes.get(position);
        TextView cell = (TextView) holder.itemView;
        cell.setText(mode.getName());
        // Set on every bind because a recycled cell still carries the selected state of the mode
        // it showed before.
        cell.setSelected(position == selected);
        // The listener is read at tap time, so one set after binding still gets the tap; the mode
        // passed is the one captured at bind, not looked up by position.
        cell.setOnClickListener(v -> {
            if (listener != null) {
                listener.onModeClick(mode);
            }
        });
    }

    @Override
    public int getItemCount() {
        return modes.size();
    }
}
