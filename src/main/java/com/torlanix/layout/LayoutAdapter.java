package com.torlanix.layout;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.home.item.HomeItem;

/**
 * The home layout's rows (app.home.layout holders) and the tap handler they share
 * (LayoutClickHandler).
 */
public class LayoutAdapter {

    /**
     * A row of the home layout: binds one HomeItem and hands a tap on it to the layout's
     * {@link LayoutContext} with the item bound.
     */
    public abstract static class LayoutItemViewHolder<T extends HomeItem> extends RecyclerView.ViewHolder
            implements View.OnClickListener {

        public final LayoutContext clickHandler;

        public T boundItem;

        public LayoutItemViewHolder(@NonNull View itemView, LayoutContext clickHandler) {
            super(itemView);
            this.clickHandler = clickHandler;
            itemView.setOnClickListener(this);
        }

        public abstract void bind(@NonNull T item, int position);

        @Override
        public void onClick(View v) {
            dispatchClick();
        }

        public void dispatchClick() {
            if (clickHandler != null) {
                clickHandler.handleClick(boundItem);
            }
        }
    }
}
