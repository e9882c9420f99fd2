// Stand-in for the host app's list binders (com.yy.appbase.ui.adapter): a MultiType binder whose
// holders are told their item (setData) and partial updates (onPartialUpdate).
package com.yy.appbase.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;

public abstract class BaseItemBinder<T, VH extends BaseItemBinder.ViewHolder<T>> extends ItemViewBinder<T, VH> {

    public static class ViewHolder<T> extends RecyclerView.ViewHolder {
        private T data;

        public ViewHolder(View itemView) {
            super(itemView);
        }

        public void setData(T data) {
            this.data = data;
        }

        public T getData() {
            return data;
        }

        public void onPartialUpdate(T data, List<Object> payloads) {
            this.data = data;
        }
    }

    /** Makes a holder; a binder that overrides onCreateViewHolder instead need not. */
    @NonNull
    protected VH createHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        throw new UnsupportedOperationException("no holder for " + getClass().getName());
    }

    @NonNull
    @Override
    protected VH onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return createHolder(inflater, parent);
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item) {
        holder.setData(item);
    }

    @Override
    protected void onBindViewHolder(@NonNull VH holder, @NonNull T item, @NonNull List<Object> payloads) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, item);
        } else {
            holder.onPartialUpdate(item, payloads);
        }
    }
}
