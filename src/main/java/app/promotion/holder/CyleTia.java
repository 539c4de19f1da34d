/*
 * Base for promotion list row holders, where each subclass fills its row in bind from a position
 * and an item that it casts itself.
 */
package app.promotion.holder;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 促銷相關 ViewHolder 的基底類別
 */
public abstract class CyleTia<T> extends RecyclerView.ViewHolder {

    public CyleTia(View itemView) {
        super(itemView);
    }

    public abstract void bind(int position, Object item);
}
