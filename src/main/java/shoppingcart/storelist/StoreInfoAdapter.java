/*
 * RecyclerView adapter for a store list: every row is inflated from the same store-info layout,
 * and each row is bound by passing the item at its position to its holder.
 */
package shoppingcart.storelist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.shoppingcart.service.LayoutIds;
import app.shoppingcart.storeinfo.BaseViewHolder;
import app.shoppingcart.storeinfo.StoreInfoViewHolder;

import java.util.ArrayList;

public final class StoreInfoAdapter extends RecyclerView.Adapter {

  /**
   * This list is public and starts empty; nothing here notifies the adapter, so code that changes
   * the list must do so itself.
   */
  public ArrayList items;

  public StoreInfoAdapter() {
    this.items = new ArrayList();
  }

  @Override
  public final int getItemCount() {
    return this.items.size();
  }

  /**
   * The holder is cast to BaseViewHolder so that bind can be called with the raw item at this
   * position.
   */
  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    ((BaseViewHolder) holder).bind(items.get(position));
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    // attachToRoot is false because RecyclerView adds the row itself; viewType is ignored, so
    // every row uses the same holder type.
    View view = inflater.inflate(LayoutIds.storelist_store_info, parent, false);
    return new StoreInfoViewHolder(view);
  }
}
