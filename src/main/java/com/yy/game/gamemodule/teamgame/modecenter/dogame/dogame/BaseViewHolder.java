/*
 * Base for the holders here: it keeps the inflated row view for getView and routes bindModel to
 * the subclass's onBind, so adapters can bind any model without knowing the holder's concrete
 * type.
 */
package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.base.logger.MLog;

/**
 * Base holder; bindModel skips null models and passes the rest to onBind.
 */
public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    private View view;

    protected BaseViewHolder(View view) {
        super(view);
        this.view = view;
    }

    public void bindModel(Object model) {
        if (model == null) {
            return;
        }

        T bindModel = null;

        try {
            bindModel = (T) model;
        } catch (ClassCastException e) {
            MLog.error("BaseViewHolder", e);
        }

        if (bindModel != null) {
            this.onBind(bindModel);
        }
    }

    protected abstract void onBind(T model);

    /**
     * ModeCardAdapter uses this view to attach the click tag and touch listener.
     */
    public View getView() {
        return view;
    }
}
