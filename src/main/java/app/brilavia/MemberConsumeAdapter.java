/*
 * Feeds a RecyclerView from the items list, choosing one of three row layouts per entry by
 * comparing its field a with ConsumeType names. getItemViewType maps each entry to a view type,
 * onCreateViewHolder inflates the matching layout and holder for that type, and onBindViewHolder
 * hands the entry, context and extraItems to that holder's bind. context, items and extraItems are
 * public fields that must be set before the list is shown; items decides the row count and the row
 * types, while extraItems is passed unchanged to every row.
 */
package app.brilavia;

import app.resource.LayoutIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.brivanor.models.MemberConsumeInfo;

import java.util.ArrayList;

public final class MemberConsumeAdapter extends RecyclerView.Adapter {
    public Context context;
    public ArrayList<MemberConsumeInfo> items;
    public ArrayList<MemberConsumeInfo> extraItems;

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // Footer is checked before custom; an entry whose a matches neither name, including a null
        // a, falls through to type 1.
        if(ConsumeType.FOOTER.getName().equals(items.get(position).a)) {
            return 0;
        } else if(ConsumeType.CUSTOM.getName().equals(items.get(position).a)) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        MemberConsumeViewHolder viewHolder;
        View view;
        if(viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.brivanor_custom_recyclerview_footer,parent,false);
            viewHolder = new MemberConsumeViewHolder.FooterViewHolder(view);
        } else if(viewType == 2){
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.member_custom_list_item,parent,false);
            viewHolder = new MemberConsumeViewHolder.CustomItemViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.brivanor_custom_item,parent,false);
            viewHolder = new MemberConsumeViewHolder.ConsumeViewHolder(view);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder made in onCreateViewHolder is a
        // MemberConsumeViewHolder subclass.
        MemberConsumeViewHolder memberConsumeViewHolder = (MemberConsumeViewHolder) holder;
        MemberConsumeInfo consumeInfo = items.get(position);
        memberConsumeViewHolder.bind(consumeInfo, context, extraItems);
    }

}
