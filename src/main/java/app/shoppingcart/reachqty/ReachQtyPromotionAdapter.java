/*
 * Shows the parts of a reach-quantity promotion screen in one RecyclerView. Each ResultProvider in
 * items is mapped by its class to a view type, the matching holder is built for that type, and
 * onBindViewHolder hands the holder the item's getResult() value. The two listeners are read only
 * when holders are created, so they must be set before the list is first laid out.
 */
package app.shoppingcart.reachqty;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.promotion.result.EmptyResult;
import app.promotion.result.NullResult;
import app.promotion.result.PromotionDetailResult;
import app.promotion.result.ResultProvider;
import app.promotion.result.ShoppingCartResult;
import app.shoppingcart.service.ViewIds;
import app.shoppingcart.service.LayoutIds;
import app.shoppingcart.viewholder.PromotionHeadViewHolder;
import app.shoppingcart.viewholder.PromotionInfoViewHolder;
import app.shoppingcart.viewholder.PromotionInfoViewHolder.PromotionInfoListener;
import app.shoppingcart.viewholder.ReachQtyBottomViewHolder;
import app.shoppingcart.viewholder.ReachQtyViewHolder;
import app.shoppingcart.viewholder.ReachQtyViewHolder2;

import java.util.ArrayList;
import java.util.List;

public final class ReachQtyPromotionAdapter extends RecyclerView.Adapter {

    /**
     * The adapter reads this public list directly. A caller that changes it must notify the
     * adapter afterwards.
     */
    public List<ResultProvider> items = new ArrayList<>();
    public PromotionInfoListener promotionListener;
    public ReachQtyViewHolder2.ItemListener salePageListener;

    /**
     * The checks run in this order and the first match wins; for example, a PromotionDetailResult
     * gives 0 and a SalePageShortItem gives 2. Types 0 to 3 and 5 each select a layout in
     * onCreateViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        if (items.get(position) instanceof PromotionDetailResult) {
            return 0;
        } else if (items.get(position) instanceof NullResult) {
            return 1;
        } else if (items.get(position) instanceof SalePageShortItem) {
            return 2;
        } else if (items.get(position) instanceof ShoppingCartResult) {
            return 3;
        } else if (items.get(position) instanceof EmptyResult) {
            return 5;
        } else {
            // Any other provider gets type 4, which lands in the EmptyViewHolder branch.
            return 4;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        ReachQtyViewHolder reachQtyViewHolder;

        if (viewType == 3) {
            // Layouts are inflated with a null parent, so layout params declared on the XML root
            // are not applied.
            View view = inflater.inflate(LayoutIds.shoppingcart_my_salepage, null);
            reachQtyViewHolder = new ReachQtyCyleTia(view);
        } else if (viewType == 5) {
            View view = inflater.inflate(LayoutIds.shoppingcart_my_salepage_bottom, null);
            reachQtyViewHolder = new ReachQtyBottomViewHolder(view);
        } else if (viewType == 0) {
            View view = inflater.inflate(LayoutIds.shoppingcart_promotion_info, null);
            PromotionInfoViewHolder promotionInfoViewHolder = new PromotionInfoViewHolder(view);
            reachQtyViewHolder = promotionInfoViewHolder;
            // The listener and the four views are assigned here after construction, so the
            // promotionListener in effect at creation time is the one captured.
            promotionInfoViewHolder.listener = promotionListener;
            promotionInfoViewHolder.noticeIcon = (ImageView) view.findViewById(ViewIds.shoppingcart_pomote_notice);
            promotionInfoViewHolder.nameText = (TextView) view.findViewById(ViewIds.shoppingcart_reach_qty_promotion_info_name);
            promotionInfoViewHolder.infoText = (TextView) view.findViewById(ViewIds.shoppingcart_reach_qty_promotion_info_infomation);
            promotionInfoViewHolder.dueDateText = (TextView) view.findViewById(ViewIds.shoppingcart_reach_qty_promotion_info_due_date);
        } else if (viewType == 1) {
            TextView view = (TextView) inflater.inflate(LayoutIds.shoppingcart_promotion_head, null);
            reachQtyViewHolder = new PromotionHeadViewHolder(view);
        } else if (viewType == 2) {
            View view = inflater.inflate(LayoutIds.shoppingcart_promotion_salepage, null);
            // salePageListener is handed over when the holder is made; reassigning the field later
            // does not reach holders that already exist.
            reachQtyViewHolder = new ReachQtyViewHolder2(view, salePageListener);
        } else {
            // A bare TextView created in code backs the no-op holder used for unknown types.
            TextView view = new TextView(parent.getContext());
            reachQtyViewHolder = new EmptyViewHolder(view);
        }

        return reachQtyViewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((ReachQtyViewHolder) holder).bind(items.get(position).getResult());
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
