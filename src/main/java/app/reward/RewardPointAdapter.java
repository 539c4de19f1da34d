/*
 * Adapts a list of RowSpec items to RecyclerView rows. getItemViewType takes each item's type, and
 * onCreateViewHolder inflates the matching layout and BaseRewardViewHolder subtype.
 * onBindViewHolder passes the item at that position to the holder's bind.
 */
package app.reward;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.resource.LayoutIds;
import app.ui.row.RowSpec;

import java.util.ArrayList;

/**
 * The item adapter for RewardPointRecycleView.
 */
public final class RewardPointAdapter extends RecyclerView.Adapter {

    /**
     * Callers fill and change this list directly, and the adapter only reads it, so callers must
     * notify the adapter after changes.
     */
    public final ArrayList<RowSpec> items;

    public RewardPointAdapter() {
        this.items = new ArrayList<>();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        BaseRewardViewHolder holder;
        // Type 0 is the top row, 1 a point bubble and 2 the bottom text. Any other value also
        // builds a point bubble with the bubble layout.
        switch (viewType) {
            case 0:
                View view1 = inflater.inflate(LayoutIds.reward_my_point_top_item, parent, false);
                holder = new BaseRewardViewHolder.TopTimeViewHolder(view1);
                break;
            case 1:
                View view2 = inflater.inflate(LayoutIds.reward_point_recycleview_layout, parent, false);
                holder = new BaseRewardViewHolder.PointNumberViewHolder(view2);
                break;
            case 2:
                View view3 = inflater.inflate(LayoutIds.reward_my_point_bottom_text_item, parent, false);
                holder = new BaseRewardViewHolder.BottomTextViewHolder(view3);
                break;
            default:
                View view4 = inflater.inflate(LayoutIds.reward_point_recycleview_layout, parent, false);
                holder = new BaseRewardViewHolder.PointNumberViewHolder(view4);
                break;
        }
        return holder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        BaseRewardViewHolder viewHolder = (BaseRewardViewHolder) holder;
        // Index comes straight from RecyclerView, so the list must not shrink without notifying
        // the adapter.
        RowSpec data = items.get(position);
        viewHolder.bind(data);
    }

    @Override
    public final int getItemViewType(int position) {
        // Must agree with the holder chosen in onCreateViewHolder, since each holder casts its
        // RowSpec to its own subtype.
        return items.get(position).getType();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }
}
