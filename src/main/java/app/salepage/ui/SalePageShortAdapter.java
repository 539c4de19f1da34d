/*
 * Shows a list of short sale-page entries as promotion item views in a RecyclerView.
 * onCreateViewHolder builds each PromotionItemView in code, inflates its layout into it and wires
 * up its child views. onBindViewHolder fills a view with the entry at its position and attaches an
 * add-to-cart listener carrying that holder and position.
 */
package app.salepage.ui;

import app.resource.LayoutIds;
import app.resource.ViewIds;

import analytics.event.AddToCartFreeGift;
import app.theme.ViewHelper;
import category.viewholder.CategoryViewHolder;
import com.torlanix.base.views.productinfo.ProductImagePagerView;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.ui.AddShoppingCartButton;
import com.torlanix.ui.PromotionItemView;

import android.graphics.Color;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public final class SalePageShortAdapter extends RecyclerView.Adapter<CategoryViewHolder> {

    /**
     * getItemCount and onBindViewHolder read this list directly; the adapter keeps no copy of it.
     */
    public final ArrayList<SalePageShort> items = new ArrayList<>();

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull CategoryViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns PromotionItemViewHolder2.
        SalePageShortAdapter.PromotionItemViewHolder2 viewHolder = (SalePageShortAdapter.PromotionItemViewHolder2) holder;
        SalePageShort item = items.get(position);
        viewHolder.salePage = item;
        viewHolder.promotionView.setData(item);
        // Each bind replaces the previous listener, so a recycled view's listener carries the
        // position it was last bound at.
        viewHolder.promotionView.setAddShoppingCartListener(new AddToCartClickListener(viewHolder, position));
    }

    @NonNull
    @Override
    public CategoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        PromotionItemView promotionView = new PromotionItemView(parent.getContext());
        // With attachToRoot set to true, inflate returns the root. contentView is therefore
        // promotionView itself, and the lookups below search the inflated children.
        promotionView.contentView = LayoutInflater.from(promotionView.getContext())
                .inflate(LayoutIds.promotion_item_layout, promotionView, true);
        promotionView.setBackgroundColor(Color.WHITE);
        ViewHelper.applyStyle(promotionView);
        promotionView.mustBuyLine = promotionView.contentView.findViewById(ViewIds.must_buy_item_line);
        promotionView.productImage = (ProductImagePagerView) promotionView.contentView.findViewById(ViewIds.promotion_item_pic);
        promotionView.titleText = (TextView) promotionView.contentView.findViewById(ViewIds.promotion_item_title);
        promotionView.priceText = (TextView) promotionView.contentView.findViewById(ViewIds.promotion_item_price);
        TextView suggestPrice = (TextView) promotionView.contentView.findViewById(ViewIds.promotion_item_suggest_price);
        promotionView.suggestPriceText = suggestPrice;
        // strike through the suggested price
        suggestPrice.setPaintFlags(suggestPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        promotionView.addShoppingCartButton = (AddShoppingCartButton) promotionView.contentView.findViewById(ViewIds.promotion_item_add_shopping_cart);
        PromotionItemViewHolder2 viewHolder = new PromotionItemViewHolder2(promotionView);
        viewHolder.promotionView = promotionView;
        viewHolder.promotionView.setAddShoppingCartBtnMode(new AddToCartFreeGift());
        // Set once at creation, so every holder shows the must-buy line.
        viewHolder.promotionView.mustBuyLine.setVisibility(View.VISIBLE);
        return viewHolder;
    }

    public static final class PromotionItemViewHolder2 extends CategoryViewHolder {

        /**
         * Assigned on each bind to the entry currently shown.
         */
        public SalePageShort salePage;
        public PromotionItemView promotionView;

        public PromotionItemViewHolder2(@NonNull View itemView) {
            super(itemView);
        }

    }

}
