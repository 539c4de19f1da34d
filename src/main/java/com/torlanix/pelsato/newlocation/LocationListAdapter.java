/*
 * RecyclerView adapter for a list of LocationListDataList rows, where each row's getType value
 * picks its layout. The caller sets all five public fields before the list is shown.
 * onBindViewHolder passes the context, the row, the listener, the location and the flag to the
 * holder's bind, so each holder decides how to use them.
 */
package com.torlanix.pelsato.newlocation;

import android.location.Location;
import app.resource.LayoutIds;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.newo2o.LocationListDataList;

import java.util.ArrayList;

public final class LocationListAdapter extends RecyclerView.Adapter {

    /**
     * Context, listener, location and flag are only passed through to each holder's bind; items
     * must be non-null, since getItemCount and getItemViewType read it directly.
     */
    public Context context;
    public LocationItemListener listener;
    public ArrayList<LocationListDataList> items;
    public Location location;
    public boolean flag;

    @Nullable
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@Nullable ViewGroup parent, int viewType) {
        LocationViewHolder viewHolder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // viewType is the row's getType from getItemViewType. For example, type 1 gives a
        // bottom-text row, while type 0 and any other value, such as 5, give a store row.
        switch (viewType) {
            case 0:
                View storeView = inflater.inflate(LayoutIds.o2o_newstore_list_item, parent, false);
                viewHolder = new LocationViewHolder.StoreViewHolder(storeView);
                break;
            case 1:
                View locationView = inflater.inflate(LayoutIds.o2o_newlocation_bottom_text, parent, false);
                viewHolder = new LocationViewHolder.BottomTextViewHolder(locationView);
                break;
            default:
                 View itemView = inflater.inflate(LayoutIds.o2o_newstore_list_item,parent,false);
                 viewHolder = new LocationViewHolder.StoreViewHolder(itemView);
        }
        return viewHolder;
    }

    @Override
    public final void onBindViewHolder(@Nullable RecyclerView.ViewHolder viewHolder, int position) {
        ((LocationViewHolder) viewHolder).bind(context, items.get(position), listener, location, flag);
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The adapter does not call this itself; it hands the listener to each holder through bind.
     */
    public interface LocationItemListener {

        /** A store row was tapped: the store's page. */
        void onStoreClick(LocationListDataList item);
    }
}
