package com.yy.game.gamemodule.teamgame.modecenter.dogame.dogame;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.yy.base.logger.MLog;

/**
 * Base holder; bind skips null models and passes the rest to ifgame.
 */
public abstract class dogame<T> extends RecyclerView.ViewHolder {

    private View view;

    protected dogame(View view) {
        super(view);
        this.view = view;
    }

    public void dogame(Object model) {
        if (model == null) {
            return;
        }

        T bindModel = null;

        try {
            // Generic erasure makes this cast unchecked, so no ClassCastException is raised here;
            // a wrong type fails later inside the subclass cast.
            bindModel = (T) model;
        } catch (ClassCastException e) {
            MLog.error("BaseViewHolder", e);
        }

        if (bindModel != null) {
            this.ifgame(bindModel);
        }
    }

    protected abstract void ifgame(T model);

    public View dogame() {
        return view;
    }
}
