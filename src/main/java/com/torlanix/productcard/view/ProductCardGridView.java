package com.torlanix.productcard.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.torlanix.base.views.custom.IconTextView;
import com.torlanix.data.model.salepagegroup.SalePageGroup;
import com.torlanix.productcard.view.component.ProductCardFavButton;
import com.torlanix.productcard.view.component.image.ProductCardImageView;

import app.productcards.CardLifecycleBinder;
import app.productcards.GridCardFactory;
import app.resources.StringIds;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import product.card.ProductCardPromotionPriceInfo;
import product.card.ProductCardViewInfo;
import product.card2.ProductCardView;
import productcard.ItemListener;

/**
 * The grid-style product card: the product's first picture (a ProductCardImageView, with its cover text
 * and restricted mask) over its name, main price and struck-through suggest price, and, where the list shows sale page groups
 * ({@link #setShouldShowSalePageGroup}), the title of the product's group. {@link #setup} draws it from
 * the card's view info (ProductCardViewModel's cards); a running promotion's prices take the regular
 * ones' place; its heart (on the picture) and its cart button show as the card's data says. The lists that
 * hold it hand it the listeners for a tap on the card, its cart button and its favourite button; while bound
 * ({@link #bind}, {@link #onViewAttached}) the card's holder (GridCardFactory's ProductCardViewHolder) draws the
 * card, tells those listeners and does the work: the cart button adds the product (the SKU sheet where it has
 * several), the heart saves it to or takes it off the member's favourites.
 */
public class ProductCardGridView extends ConstraintLayout implements CardLifecycleBinder, ProductCardView {

    private final ProductCardImageView image;
    private final TextView title;
    private final TextView price;
    private final TextView suggestPrice;
    private final TextView group;
    private final ProductCardFavButton favoriteButton;
    private final TextView addShoppingCartButton;
    private boolean shouldShowSalePageGroup;
    @Nullable
    private ItemListener itemViewClickListener;
    @Nullable
    private Function1<ProductCardViewInfo, Unit> onShoppingCartButtonClickListener;
    @Nullable
    private Function1<ProductCardViewInfo, Unit> onFavoriteButtonClickListener;

    /** Binds the card to its page's product card model while shown; made at the first bind. */
    @Nullable
    private CardLifecycleBinder holder;

    public ProductCardGridView(Context context) {
        this(context, null);
    }

    public ProductCardGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int space = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(space, space, space, space);
        image = new ProductCardImageView(context);
        FrameLayout picture = new FrameLayout(context);
        picture.addView(image, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        favoriteButton = new ProductCardFavButton(context);
        favoriteButton.setPadding(space, space, space, space);
        picture.addView(favoriteButton, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        column.addView(picture, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        title = new TextView(context);
        title.setMaxLines(2);
        title.setTextSize(14f);
        price = new TextView(context);
        price.setTextSize(15f);
        suggestPrice = new TextView(context);
        suggestPrice.setTextSize(12f);
        suggestPrice.setPaintFlags(suggestPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        group = new TextView(context);
        group.setTextSize(12f);
        group.setVisibility(GONE);
        column.addView(title);
        column.addView(price);
        column.addView(suggestPrice);
        column.addView(group);
        addShoppingCartButton = new IconTextView(context);
        addShoppingCartButton.setText(context.getString(StringIds.icon_cart));
        addShoppingCartButton.setTextSize(20f);
        addShoppingCartButton.setPadding(space, space, space, space);
        LinearLayout.LayoutParams cartParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        cartParams.gravity = Gravity.END;
        column.addView(addShoppingCartButton, cartParams);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setShouldShowSalePageGroup(boolean show) {
        shouldShowSalePageGroup = show;
    }

    @Override
    public View getAddShoppingCartButton() {
        return addShoppingCartButton;
    }

    @Override
    public ProductCardFavButton getFavoriteButton() {
        return favoriteButton;
    }

    @Override
    @Nullable
    public ItemListener getItemViewClickListener() {
        return itemViewClickListener;
    }

    public void setItemViewClickListener(@Nullable ItemListener listener) {
        itemViewClickListener = listener;
    }

    @Override
    @Nullable
    public Function1<ProductCardViewInfo, Unit> getOnShoppingCartButtonClickListener() {
        return onShoppingCartButtonClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setOnShoppingCartButtonClickListener(@Nullable Function1<? super ProductCardViewInfo, Unit> listener) {
        onShoppingCartButtonClickListener = (Function1<ProductCardViewInfo, Unit>) listener;
    }

    @Override
    @Nullable
    public Function1<ProductCardViewInfo, Unit> getOnFavoriteButtonClickListener() {
        return onFavoriteButtonClickListener;
    }

    @SuppressWarnings("unchecked")
    public void setOnFavoriteButtonClickListener(@Nullable Function1<? super ProductCardViewInfo, Unit> listener) {
        onFavoriteButtonClickListener = (Function1<ProductCardViewInfo, Unit>) listener;
    }

    /**
     * Shows the card that its page's product card model (the owner's ProductCardViewModel) holds
     * under key, and follows it until {@link #onViewDetached} (the CMS page's cards, keyed by row).
     */
    public void onViewAttached(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner, int key) {
        onViewDetached();
        if (holder == null) {
            holder = GridCardFactory.INSTANCE.invoke(this);
        }
        holder.bind(owner, lifecycleOwner, key);
    }

    public void onViewDetached() {
        if (holder != null) {
            holder.unbind();
        }
    }

    /**
     * As a list's card (category, search, tag and recommendation lists bind it by sale page id while
     * attached): follows the card of {@code itemId}, and a tap hands the card shown to the list's
     * item listener.
     */
    @Override
    public void bind(ViewModelStoreOwner viewModelStoreOwner, LifecycleOwner lifecycleOwner, int itemId) {
        onViewAttached(viewModelStoreOwner, lifecycleOwner, itemId);
    }

    @Override
    public void unbind() {
        onViewDetached();
    }

    @Override
    public void setup(ProductCardViewInfo info) {
        ProductCardListView.bindNameAndPrices(info, title, price, suggestPrice);
        SalePageGroup salePageGroup = info.getSalePageGroup();
        if (shouldShowSalePageGroup && salePageGroup != null) {
            group.setText(salePageGroup.getGroupTitle());
            group.setVisibility(VISIBLE);
        } else {
            group.setVisibility(GONE);
        }
        image.setup(info.getImage());
        if (info.getFavoriteButtonStatus().isShowFavButton()) {
            favoriteButton.setVisibility(VISIBLE);
            favoriteButton.setCheckWithoutAnimation(info.getFavoriteButtonStatus().isChecked());
        } else {
            favoriteButton.setVisibility(GONE);
        }
        addShoppingCartButton.setVisibility(info.isShowAddToCart() ? VISIBLE : GONE);
    }
}
