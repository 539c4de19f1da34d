/*
 * Binds one reach-quantity promotion. It picks the cart's sale pages whose ids appear in the
 * promotion's sale page list and feeds them to a horizontal list, builds one row per eligible
 * promotion condition, and shows the promotion's total quantity and payment. The constructor wires
 * the horizontal RecyclerView, its spacing decoration and its adapter once. Each bind rebuilds the
 * sale page list and the condition rows from scratch, because RecyclerView can reuse the holder
 * for another item.
 */
package app.shoppingcart.reachqty;

import app.resource.DrawableIds;
import app.shoppingcart.service.ViewIds;
import app.shoppingcart.service.LayoutIds;
import app.shoppingcart.service.StringResourceIds;
import app.shoppingcart.viewholder.ReachQtyViewHolder;
import app.promotion.result.ShoppingCartResult;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.graphics.drawable.DrawableCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torlanix.data.model.shoppingcart.v4.CalculatedCondition;
import com.torlanix.data.model.shoppingcart.v4.ReachQtyPromotionList;
import com.torlanix.data.model.shoppingcart.v4.SalePageGroupList;
import com.torlanix.data.model.shoppingcart.v4.TelreMex;
import com.torlanix.data.model.shoppingcart.v4.ShoppingCartV4;

import app.style.ViewStyler;
import app.currency.PriceFormatResult;
import v4.PriceFormatter;
import app.shoppingcart.adapter.PromotionSalePageAdapter;

import java.util.ArrayList;
import java.util.HashSet;

/**
 * Shows the cart's sale pages of a reach-quantity promotion with its conditions and totals.
 */
public final class ReachQtyCyleTia extends ReachQtyViewHolder {

    public final TextView totalPayment;
    public final LinearLayout promotionConditions;
    public final PromotionSalePageAdapter adapter;
    public final TextView totalQty;
    public final LayoutInflater inflater;

    public ReachQtyCyleTia(View itemView) {
        super(itemView);

        // Kept so that bind can inflate one condition row per condition.
        inflater = LayoutInflater.from(itemView.getContext());
        RecyclerView recyclerView = itemView.findViewById(ViewIds.shoppingcart_reach_qty_recyclerview);
        this.promotionConditions = itemView.findViewById(ViewIds.shoppingcart_reach_qty_promotion_conditions);
        this.totalPayment = itemView.findViewById(ViewIds.shoppingcart_reach_qty_total_payment);

        LinearLayoutManager layoutManager = new LinearLayoutManager(itemView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);
        // Pads the first sale page on both sides and every later one on the right only.
        recyclerView.addItemDecoration(new ReachQtyItemDecoration());
        // Created once here; each bind swaps in a new list rather than creating a new adapter.
        adapter = new PromotionSalePageAdapter();
        recyclerView.setAdapter(adapter);
        this.totalQty = itemView.findViewById(ViewIds.shoppingcart_reach_qty_total_qty);
    }

    @Override
    public void bind(Object item) {
        // The cast throws ClassCastException if bind receives anything other than a
        // ShoppingCartResult.
        final ShoppingCartResult data = (ShoppingCartResult) item;
        // Clears rows left over from a previous bind, so conditions are not appended twice when
        // the holder is reused.
        promotionConditions.removeAllViews();
        ShoppingCartV4 cart = data.shoppingCart;
        ReachQtyPromotionList promotion = data.reachQtyPromotions;

        // Both sides are compared as decimal strings, so the promotion's Long ids match sale page
        // ids by text. The set also collapses duplicates and makes each lookup constant time.
        HashSet<String> promotionSalePageIds = new HashSet<>();
        for (Long id : promotion.getSalePageIdList()) {
            promotionSalePageIds.add(id.toString());
        }

        final ArrayList<TelreMex> salePageLists = new ArrayList<>();

        // Walks the groups in cart order, so matching sale pages keep the cart's order. A sale
        // page listed in two groups is added twice.
        for (SalePageGroupList group : cart.getShoppingCartData().getSalePageGroupList()) {
            for (TelreMex salePage : group.getTelreMex()) {
                if (promotionSalePageIds.contains(String.valueOf(salePage.getSalePageId()))) {
                    salePageLists.add(salePage);
                }
            }
        }
        // The whole list is replaced and the whole adapter refreshed; there are no per-item change
        // events.
        adapter.salePageLists = salePageLists;
        adapter.notifyDataSetChanged();

        // A condition gets a row in only two cases. A condition with a non-zero id that is not
        // matched, or with id 0 and a total quantity of 0, is skipped and leaves no view.
        for (CalculatedCondition condition : promotion.getCalculatedConditions()) {
            // Inflated without attaching to the parent, so a row is added only when one of the
            // branches below accepts the condition.
            View view = inflater.inflate(LayoutIds.shoppingcart_reach_qty_promotion_root, promotionConditions, false);
            TextView matchPromotion = view.findViewById(ViewIds.shoppingcart_reach_qty_match_promotion);
            TextView matchPrice = view.findViewById(ViewIds.shoppingcart_reach_qty_match_price);
            // Matched condition: a check icon tinted blue, the condition's total payment with its
            // currency symbol, and its quantity text.
            if (condition.getId() != 0 && condition.getIsMatched()) {
                matchPromotion.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.icon_cart_conform, 0, 0, 0);

                int color = Color.parseColor("#428bca");
                ColorStateList colorStateList = ViewStyler.colorStateListOf(color, color);

                // Reads back the drawable set just above, then wraps and mutates it. The tint
                // therefore applies to this row's own copy and not to the drawable shared by every
                // user of that resource.
                Drawable wrappedDrawable = DrawableCompat.wrap(matchPromotion.getCompoundDrawables()[0]);
                Drawable mutableDrawable = wrappedDrawable.mutate();
                DrawableCompat.setTintList(mutableDrawable, colorStateList);

                matchPromotion.setCompoundDrawablesWithIntrinsicBounds(mutableDrawable, null, null, null);

                // showSymbol has to be set before toString for the formatted payment to include
                // the currency symbol.
                PriceFormatResult payment = PriceFormatter.Companion.format(condition.getTotalPayment());
                payment.showSymbol = true;
                matchPrice.setText(payment.toString());

                matchPromotion.setText(itemView.getContext().getString(StringResourceIds.shoppingcart_mysalepage_condition_qty, String.valueOf(condition.getSalePageTotalQty())));
                promotionConditions.addView(view);
            } else if (condition.getId() == 0 && condition.getSalePageTotalQty() != 0) {
                matchPromotion.setCompoundDrawablesWithIntrinsicBounds(DrawableIds.icon_cart_incompatible_state, 0, 0, 0);

                int color = Color.parseColor("#bcbcbc");
                ColorStateList colorStateList = ViewStyler.colorStateListOf(color, color);

                Drawable wrappedDrawable = DrawableCompat.wrap(matchPromotion.getCompoundDrawables()[0]);
                Drawable mutableDrawable = wrappedDrawable.mutate();
                DrawableCompat.setTintList(mutableDrawable, colorStateList);

                matchPromotion.setCompoundDrawablesWithIntrinsicBounds(mutableDrawable, null, null, null);

                String notMatchText = itemView.getContext().getString(StringResourceIds.shoppingcart_not_match_promotion);

                Spannable spanText = new SpannableString(notMatchText);
                // The span runs from 0 to the full length, so the whole message is greyed.
                spanText.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, spanText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                matchPrice.setText(spanText);
                matchPromotion.setText(itemView.getContext().getString(StringResourceIds.shoppingcart_mysalepage_condition_qty,
                        String.valueOf(condition.getSalePageTotalQty())));

                promotionConditions.addView(view);
            }

        }

        // These totals come from the promotion itself, not from the filtered sale pages shown
        // above.
        String totalQty = itemView.getContext().getString(StringResourceIds.shoppingcart_salepage_qty_num, String.valueOf(promotion.getTotalQty()));
        this.totalQty.setText(totalQty);
        PriceFormatResult price = PriceFormatter.Companion.format(promotion.getTotalPayment());
        price.showSymbol = true;
        this.totalPayment.setText(price.toString());
    }
}
