/*
 * RecyclerView adapter that hands items, view types and holder creation to an inner
 * app.adapter.MultiTypeAdapter. It keeps a parallel list of spacings, one per item. addItem
 * appends to both lists together, so offsets[i] belongs to item i, and SpacingItemDecoration reads
 * offsets by adapter position. Each item class must be registered with register before items of
 * that class are shown.
 */
package com.torlanix.product;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.ItemListener;
import app.adapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class MultiTypeAdapter<Base extends ApplicableActivityItem> extends RecyclerView.Adapter<ItemViewHolder<Base>> {
    public final app.adapter.MultiTypeAdapter<Base> typeAdapter = new app.adapter.MultiTypeAdapter<>();
    /**
     * Raw list holding ItemSpacing values. It matches items one to one only if items are added
     * through addItem.
     */
    public final ArrayList offsets = new ArrayList<>();

    /**
     * The RecyclerView is not notified here, so callers must refresh the list after adding items.
     */
    public final void addItem(Base item, int left, int top, int right) {
        typeAdapter.items.add(item);
        offsets.add(new ItemSpacing(left, top, right));
    }

    public final <T> void register(Class<T> clazz, Class<? extends ItemViewHolder<T>> viewHolderClazz, @LayoutRes int layoutRes, ItemListener<T> listener) {
        typeAdapter.register(clazz, viewHolderClazz, layoutRes, listener);
    }

    /**
     * Matches the exact runtime class, not subclasses, and returns the first match or -1. For
     * items [A, B, A], indexOf(A) is 0 and indexOf(C) is -1.
     */
    public final int indexOf(Class<? extends Base> clazz) {
        List<Base> items = typeAdapter.items;

        if (items == null || items.size() == 0)
            return -1;

        for (int i = 0; i < items.size(); i++) {
            if (items.get(i).getClass() == clazz) {
                return i;
            }
        }

        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder<Base> viewHolder, int position) {
        // Binds through bind2 with the item at the same position the inner adapter used for its
        // view type.
        viewHolder.bind2(typeAdapter.items.get(position));
    }

    @Override
    public ItemViewHolder<Base> onCreateViewHolder(ViewGroup parent, int viewType) {
        return typeAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public final int getItemCount() {
        return typeAdapter.getItemCount();
    }

    @Override
    public final int getItemViewType(int position) {
        return typeAdapter.getItemViewType(position);
    }

    /**
     * Spacing for one item in pixels as given by the caller. It has no bottom value; the
     * decoration always sets bottom to 0.
     */
    public static final class ItemSpacing {

        public final int left;
        public final int top;
        public final int right;

        public ItemSpacing(int left, int top, int right) {
            this.left = left;
            this.top = top;
            this.right = right;
        }
    }
}
