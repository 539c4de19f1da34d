package com.torlanix.productcard.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import com.torlanix.data.model.salepagegroup.SalePageGroup;

import app.productcards.CardLifecycleBinder;
import app.resource.DrawableIds;
import app.resources.BackgroundDrawableRes;
import app.util.ImageLoader;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import product.card.ProductCardPromotionPriceInfo;
import product.card.ProductCardViewInfo;
import productcard.ItemListener;
import productcard3.ProductCardViewModel;
import productcard3.ProductCardViewModelFactory;

/**
 * The grid-style product card: the product's first picture over its name, main price and
 * struck-through suggest price, and, where the list shows sale page groups
 * ({@link #setShouldShowSalePageGroup}), the title of the product's group. {@link #setup} draws it from
 * the card's view info (ProductCardViewModel's cards); a running promotion's prices take the regular
 * ones' place. The lists that hold it hand it the listeners for a tap on the card, its cart button and
 * its favourite button, which their card binding wires.
 */
public class ProductCardGridView extends ConstraintLayout implements CardLifecycleBinder {

    private final ImageView image;
    private final TextView title;
    private final TextView price;
    private final TextView suggestPrice;
    private final TextView group;
    private boolean shouldShowSalePageGroup;
    @Nullable
    private ItemListener itemViewClickListener;
    @Nullable
    private Function1<? super ProductCardViewInfo, Unit> onShoppingCartButtonClickListener;
    @Nullable
    private Function1<? super ProductCardViewInfo, Unit> onFavoriteButtonClickListener;

    @Nullable
    private ProductCardViewModel cardModel;
    private final Observer<ProductCardViewInfo> cardObserver = this::setup;
    /** The card last drawn ({@link #setup}), which a tap hands to the item listener. */
    @Nullable
    private ProductCardViewInfo shown;

    public ProductCardGridView(Context context) {
        this(context, null);
    }

    public ProductCardGridView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        int space = (int) (8 * getResources().getDisplayMetrics().density);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(space, space, space, space);
        image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        column.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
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
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setShouldShowSalePageGroup(boolean show) {
        shouldShowSalePageGroup = show;
    }

    @Nullable
    public ItemListener getItemViewClickListener() {
        return itemViewClickListener;
    }

    public void setItemViewClickListener(@Nullable ItemListener listener) {
        itemViewClickListener = listener;
    }

    @Nullable
    public Function1<? super ProductCardViewInfo, Unit> getOnShoppingCartButtonClickListener() {
        return onShoppingCartButtonClickListener;
    }

    public void setOnShoppingCartButtonClickListener(@Nullable Function1<? super ProductCardViewInfo, Unit> listener) {
        onShoppingCartButtonClickListener = listener;
    }

    @Nullable
    public Function1<? super ProductCardViewInfo, Unit> getOnFavoriteButtonClickListener() {
        return onFavoriteButtonClickListener;
    }

    public void setOnFavoriteButtonClickListener(@Nullable Function1<? super ProductCardViewInfo, Unit> listener) {
        onFavoriteButtonClickListener = listener;
    }

    /**
     * Shows the card that its page's product card model (the owner's ProductCardViewModel) holds
     * under key, and follows it until {@link #onViewDetached} (the CMS page's cards, keyed by row).
     */
    public void onViewAttached(ViewModelStoreOwner owner, LifecycleOwner lifecycleOwner, int key) {
        onViewDetached();
        cardModel = new ViewModelProvider(owner, new ProductCardViewModelFactory(getContext())).get(ProductCardViewModel.class);
        cardModel.getCards().observe2(lifecycleOwner, key, cardObserver);
    }

    public void onViewDetached() {
        if (cardModel != null) {
            cardModel.getCards().removeObserver2(cardObserver);
            cardModel = null;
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
        if (itemViewClickListener != null) {
            setOnClickListener(v -> {
                if (itemViewClickListener != null && shown != null) {
                    itemViewClickListener.onItemAction(itemId, shown);
                }
            });
        }
    }

    @Override
    public void unbind() {
        onViewDetached();
    }

    public void setup(ProductCardViewInfo info) {
        shown = info;
        ProductCardListView.bindNameAndPrices(info, title, price, suggestPrice);
        SalePageGroup salePageGroup = info.getSalePageGroup();
        if (shouldShowSalePageGroup && salePageGroup != null) {
            group.setText(salePageGroup.getGroupTitle());
            group.setVisibility(VISIBLE);
        } else {
            group.setVisibility(GONE);
        }
        if (!info.getImage().getImagePages().isEmpty()) {
            ImageLoader.getInstance(getContext()).setImageWithNormalDefault(
                    info.getImage().getImagePages().get(0).getMainImageUrl(), image,
                    BackgroundDrawableRes.bg_default, DrawableIds.ic_cms_nodata);
        }
    }
}
