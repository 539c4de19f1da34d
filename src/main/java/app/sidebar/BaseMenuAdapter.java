/*
 * Base for sidebar menu adapters. Its view holders can toggle an expanded state and receive the
 * clicked position through MenuItemClickCallback.
 */
package app.sidebar;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseMenuAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public abstract static class MenuViewHolder extends RecyclerView.ViewHolder implements MenuItemClickCallback {
        public abstract void setExpanded(boolean expanded);

        public MenuViewHolder(View itemView) {
            super(itemView);
        }
    }

    public interface MenuItemClickCallback {
        void onItemClick(int position);
    }



}
