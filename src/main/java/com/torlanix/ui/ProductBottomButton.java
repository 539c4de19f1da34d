/*
 * Shows the bottom bar of a product page: either two cart buttons (add to cart and buy now) or a
 * single status button, chosen by setMode from a ButtonMode plus the isShare and isHiddenSalePage
 * flags. The constructor inflates the layout and gives each cart button its own tracking mode and
 * progress listener. When a cart action starts, the shared progress dialog blocks the screen. When
 * the result arrives, the dialog is dismissed and onAddToCartSuccess sends analytics; the buy-now
 * path is marked so it picks the alternate Facebook event. A badge on the cart area follows the
 * cart item count. Set salePage, the two flags and the OnButtonClickListener before calling
 * setMode or receiving a cart result, because both read them when they run.
 */
package com.torlanix.ui;

import analytics.AnalyticsSessionId;
import analytics.AnalyticsTracker;
import badge.CartBadgeView;
import badge.DpUtils;
import app.resources.ColorRes2;
import app.resources.StringIds;
import buttonstyle.ViewStyler;
import app.helper.ShoppingCartCountHelper;
import app.container.AppContainer;
import app.ui.listener.VerifyFieldClickListener;
import analytics.event.BuyNow;
import analytics.event.IntegerChangeObserver;
import analytics.event.ProductPageBottomAddToCartTracking;
import app.resource.AppContextHolder;
import resource.ColorResources;
import app.resource.DrawableIds;
import app.resource.LayoutIds;
import resource.StringResources;
import app.resource.ViewIds;
import app.theme.ColorThemeManager;

import android.app.ProgressDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.lifecycle.LifecycleOwner;

import com.torlanix.data.model.apiresponse.ReturnCode;
import com.torlanix.data.model.salepagev2info.SalePageWrapper;

public class ProductBottomButton extends LinearLayout {

    public static final int DEFAULT_VALUE = 0;
    public final Button allStatusButton;
    public final AddShoppingCartButton addShoppingCartButton;
    public final AddShoppingCartButton buyNowButton;
    /**
     * Status-button handlers call this listener. In most modes a click listener is attached only
     * if this field is non-null when setMode runs, but each attached handler reads the field again
     * when it is clicked.
     */
    public OnButtonClickListener buttonListener;
    /**
     * Source of every value sent by onAddToCartSuccess; while it is null, cart results are not
     * tracked.
     */
    public SalePageWrapper salePage;
    /**
     * Read only by the Share2Buy branch of setMode: true shows the cart buttons, false shows the
     * share status button.
     */
    public boolean isShare = false;
    public boolean isHiddenSalePage = false;

    /**
     * Shared by both cart listeners: onStart shows it and onResult dismisses it, so only one
     * dialog appears even if both buttons are used.
     */
    public final ProgressDialog processingDialog;

    /**
     * setMode has a branch for every constant except Close, so passing Close leaves the current
     * buttons unchanged.
     */
    public enum ButtonMode {
        Share2Buy,
        Normal,
        Not_Start,
        Sold_Out,
        Close,
        Not_Choose,
        Back_In_Stock_Alert,
        Cancel_Back_In_Stock_Alert,
        Sold_Out_No_Restock,
        Sold_Out_Restock, Sold_Out_Choose_Nearby_Retail_Store
    }

    public ProductBottomButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Whatever ReturnCode arrives, onResult closes the dialog and tracks the result as a
        // regular add to cart (isBuyNow false).
        AddShoppingCartButton.AddShoppingCartListener cartListener = new AddShoppingCartButton.AddShoppingCartListener() {

            @Override
            public void onResult(ReturnCode returnCode) {
                ProgressDialog dialog = ProductBottomButton.this.processingDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                onAddToCartSuccess(ProductBottomButton.this, Boolean.FALSE);
            }

            @Override
            public void onStart() {
                showProcessingDialog();
            }
        };

        // Same as the cart listener, except it passes TRUE, so onAddToCartSuccess sends the
        // alternate Facebook add-to-cart event.
        AddShoppingCartButton.AddShoppingCartListener buyNowListener = new AddShoppingCartButton.AddShoppingCartListener() {

            @Override
            public void onResult(ReturnCode returnCode) {
                ProgressDialog dialog = ProductBottomButton.this.processingDialog;
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

                onAddToCartSuccess(ProductBottomButton.this, Boolean.TRUE);
            }

            @Override
            public void onStart() {
                showProcessingDialog();
            }
        };

        // Created before the listeners can fire, because their callbacks reach it through the
        // outer instance.
        this.processingDialog = new ProgressDialog(getContext());

        // attachToRoot is true, so the layout's children are added to this view and the lookups
        // below find them.
        View v = LayoutInflater.from(getContext()).inflate(LayoutIds.product_info_bottom_button, this, true);

        this.allStatusButton = (Button) v.findViewById(ViewIds.product_salepage_allstatus_btn);
        ViewCompat.setBackground(allStatusButton, ViewStyler.getDefaultBackground());

        // Add to cart gets the secondary theme style and buy now gets the primary style, so the
        // two are visually ranked.
        this.addShoppingCartButton = (AddShoppingCartButton) v.findViewById(ViewIds
                .product_salepage_add_shoppingcart_btn);
        addShoppingCartButton.setMode(new ProductPageBottomAddToCartTracking());
        addShoppingCartButton.setonAddShoppingCartListener(cartListener);
        ColorThemeManager.getInstance().applySecondaryButtonStyle(addShoppingCartButton);

        this.buyNowButton = (AddShoppingCartButton) v.findViewById(ViewIds.product_salepage_buynow_btn);
        buyNowButton.setMode(new BuyNow());
        buyNowButton.setonAddShoppingCartListener(buyNowListener);
        ColorThemeManager.getInstance().applyPrimaryButtonStyle(buyNowButton);


        // Searched on this view after inflation, so the inflated layout must contain
        // shopping_cart_layout or the next line fails.
        ConstraintLayout cartLayout = (ConstraintLayout) findViewById(ViewIds.shopping_cart_layout);
        cartLayout.setOnClickListener(new VerifyFieldClickListener(this, 4));

        // The badge size is converted from 11dp to pixels, and updateBadgeSize must run before
        // invalidate to redraw at the new size.
        CartBadgeView cartBadgeView = new CartBadgeView(getContext());
        cartBadgeView.attachTo(cartLayout);
        cartBadgeView.badgeSize = DpUtils.dpToPx(cartBadgeView.getContext(), 11f);
        cartBadgeView.updateBadgeSize();
        cartBadgeView.invalidate();
        cartBadgeView.setOffset(0f);

        // zeroVisible is set to false, followed by another invalidate so the badge redraws with
        // that setting.
        boolean isZeroVisible = false;
        cartBadgeView.zeroVisible = isZeroVisible;
        cartBadgeView.invalidate();

        // The count is observed only when the context is a LifecycleOwner, and the observer stops
        // with that lifecycle; any other context leaves the badge without count updates.
        if (getContext() instanceof LifecycleOwner) {
            ShoppingCartCountHelper.getCartItemCount().observe((LifecycleOwner) getContext(),
                    new IntegerChangeObserver(cartBadgeView));
        }
    }

    /**
     * Static, so it receives the view explicitly. It returns early without tracking when the
     * context or salePage is null. Otherwise it needs a non-null price and at least one SKU,
     * because it takes element 0; an empty image list sends "" as the picture URL.
     */
    public static void onAddToCartSuccess(ProductBottomButton productBottomButton, Boolean isBuyNow) {
        Context context = productBottomButton.getContext();
        if (context == null || productBottomButton.salePage == null) {
            return;
        }

        String sessionId = AnalyticsSessionId.getSessionId();
        AnalyticsTracker inst = AnalyticsTracker.Companion.getInstance();

        {
            // User data is refreshed before the generic add-to-cart event so the event carries
            // current user data. The quantity is fixed at 1, and the SKU sent is always the first
            // one in the list.
            inst.refreshUserData();
            inst.trackAddToCart(1L, String.valueOf(productBottomButton.salePage.getSalePageId()),
                    productBottomButton.salePage.getTitle(),
                    productBottomButton.salePage.getPrice().doubleValue(),
                    String.valueOf(productBottomButton.salePage.getSKUPropertySetList().get(0).SaleProductSKUId),
                    "",
                    productBottomButton.getContext().getString(StringIds.fa_sale_page),
                    productBottomButton.salePage.getShopCategoryText(),
                    productBottomButton.salePage.getMainImageList().isEmpty() ? "" : productBottomButton.salePage
                            .getMainImageList().get(0).PicUrl,
                    String.valueOf(productBottomButton.salePage.getShopCategoryId()),
                    sessionId
            );
        }

        // Both listeners pass Boolean constants; a null would fail when unboxed here. Buy now
        // sends the alternate event without a quantity, while add to cart sends quantity 1.
        if (isBuyNow) {
            inst.trackFbAlternateAddToCart(context,
                    productBottomButton.salePage.getPrice().doubleValue(),
                    productBottomButton.salePage.getSalePageId(),
                    productBottomButton.salePage.getTitle(),
                    sessionId);
        } else {
            inst.trackFbAddToCart(context,
                    productBottomButton.salePage.getPrice().doubleValue(),
                    productBottomButton.salePage.getSalePageId(),
                    productBottomButton.salePage.getTitle(),
                    1,
                    sessionId);
        }
    }

    /**
     * Changes only visibility. Callers then set the text, enabled state, style and click handler
     * for the mode.
     */
    public final void showAllStatusButton() {
        addShoppingCartButton.setVisibility(View.GONE);
        buyNowButton.setVisibility(View.GONE);
        allStatusButton.setVisibility(View.VISIBLE);
    }

    /**
     * Shows both cart buttons, hides the status button and enables the add-to-cart button.
     */
    public final void showCartButtons() {
        addShoppingCartButton.setVisibility(View.VISIBLE);
        buyNowButton.setVisibility(View.VISIBLE);
        allStatusButton.setVisibility(View.GONE);
        addShoppingCartButton.setEnabled(true);
        addShoppingCartButton.setEnabled(true);
    }

    /**
     * Shows a disabled sold-out button with grey text (opaque ARGB 0xFF999999). The background
     * colours come from the app-wide context, not from this view's context.
     */
    public final void showSoldOutStatus(String status) {
        showAllStatusButton();
        ViewCompat.setBackground(allStatusButton,
                ViewStyler.getSoldOutBackground(DrawableIds.btn_item_soldout,
                        AppContainer.getInstance().contextProvider.getContext().getColor(ColorRes2.btn_common_disabled),
                        AppContainer.getInstance().contextProvider.getContext().getColor(ColorRes2.btn_common_disabled)));
        allStatusButton.setText(status);
        allStatusButton.setEnabled(false);
        allStatusButton.setTextColor(0xFF999999);
    }

    /**
     * Skips showing when the dialog is already visible, so overlapping onStart calls do not
     * re-show it. It is not cancelable, so it stays up until an onResult dismisses it.
     */
    public final void showProcessingDialog() {
        if (processingDialog != null && !processingDialog.isShowing()) {
            processingDialog.setTitle(StringResources.add_cart_data_processing);
            processingDialog.setCancelable(false);
            processingDialog.show();
        }
    }

    public SalePageWrapper getSalePage() {
        return salePage;
    }

    /**
     * Gives both cart buttons the same callback. This is separate from the progress listeners set
     * in the constructor through setonAddShoppingCartListener.
     */
    public void setButtonClickListener(AddToCartCallback listener) {
        addShoppingCartButton.setAddShoppingCartListener(listener);
        buyNowButton.setAddShoppingCartListener(listener);
    }

    public void setIsHiddenSalePage(boolean isHiddenSalePage) {
        this.isHiddenSalePage = isHiddenSalePage;
    }

    public void setIsShare(boolean isShare) {
        this.isShare = isShare;
    }

    /**
     * Each branch leaves exactly one layout visible: both cart buttons, or the status button. The
     * status button's click handler is replaced only in the branches that set one, so a handler
     * from an earlier mode can remain, for example while sold-out mode keeps the button disabled.
     */
    public void setMode(ButtonMode mode) {
        if (mode == ButtonMode.Share2Buy) {
            if (this.isShare) {
                showCartButtons();
            } else {
                showAllStatusButton();
                // The text is cleared first, so in the hidden case the button shows only the
                // disabled share drawable.
                allStatusButton.setText("");
                allStatusButton.setTextColor(ContextCompat.getColor(getContext(), ColorResources.white));
                allStatusButton.setEnabled(true);

                // For a hidden sale page, the button stays enabled but its click handler is
                // removed, so taps do nothing.
                if (this.isHiddenSalePage) {
                    ViewCompat.setBackground(allStatusButton,
                            AppContextHolder.context.getResources().getDrawable(DrawableIds.btn_item_share_fb_2_buy_disable));
                    allStatusButton.setOnClickListener(null);
                } else {
                    ViewCompat.setBackground(allStatusButton,
                            AppContextHolder.context.getResources().getDrawable(DrawableIds.btn_item_share_fb_2_buy));
                    allStatusButton.setContentDescription(getResources().getString(StringResources.qe_btn_label_fb_share));
                    allStatusButton.setText(StringResources.qe_btn_label_fb_share);
                    // This handler checks buttonListener when clicked, so a listener set after
                    // setMode still receives onAddToCartClick.
                    allStatusButton.setOnClickListener(view -> {
                        if (buttonListener != null) {
                            buttonListener.onAddToCartClick();
                        }
                    });
                }
            }
        } else if (mode == ButtonMode.Normal) {
            showCartButtons();
        } else if (mode == ButtonMode.Not_Start) {
            showAllStatusButton();
            allStatusButton.setText(StringResources.btn_label_selling_notify_me);
            allStatusButton.setEnabled(true);
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(allStatusButton);

            if (buttonListener != null) {
                allStatusButton.setOnClickListener(view -> buttonListener.onNotifyMeClick());
            }
        } else if (mode == ButtonMode.Sold_Out) {
            showSoldOutStatus(getContext().getString(StringIds.salepage_sold_out_out_of_stock));
        } else if (mode == ButtonMode.Not_Choose) {
            showAllStatusButton();
            allStatusButton.setText(StringResources.promotion_empty_basket);
            allStatusButton.setEnabled(false);
            allStatusButton.setTextColor(getContext().getColor(ColorResources.basket_can_not_buy));
            // Sets the background directly instead of through the theme manager, so its look comes
            // only from the basket drawable.
            allStatusButton.setBackground(getContext().getDrawable(DrawableIds.bg_basket_can_not_buy));
        } else if (mode == ButtonMode.Back_In_Stock_Alert) {
            showAllStatusButton();
            allStatusButton.setText(getContext().getString(StringResources.btn_back_in_stock_alert));
            allStatusButton.setEnabled(true);
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(allStatusButton);

            if (buttonListener != null) {
                allStatusButton.setOnClickListener(view -> buttonListener
                        .onBackInStockAlertClick());
            }
        } else if (mode == ButtonMode.Cancel_Back_In_Stock_Alert) {
            showAllStatusButton();
            allStatusButton.setText(getContext().getString(StringResources
                    .btn_cancel_back_in_stock_alert));
            allStatusButton.setEnabled(true);
            ColorThemeManager.getInstance().applySecondaryButtonStyle(allStatusButton);

            if (buttonListener != null) {
                allStatusButton.setOnClickListener(view -> buttonListener
                        .onCancelBackInStockAlertClick());
            }
        } else if (mode == ButtonMode.Sold_Out_No_Restock) {
            showSoldOutStatus(getContext().getString(StringIds.salepage_sold_out_no_restock));
        } else if (mode == ButtonMode.Sold_Out_Restock) {
            showSoldOutStatus(getContext().getString(StringIds.salepage_sold_out_restock));
        } else if (mode == ButtonMode.Sold_Out_Choose_Nearby_Retail_Store) {
            // Repeats showAllStatusButton's visibility steps, then makes the button enabled,
            // white-text and primary-styled, and routes clicks to onNearbyStoreStockClick.
            addShoppingCartButton.setVisibility(View.GONE);
            buyNowButton.setVisibility(View.GONE);
            allStatusButton.setVisibility(View.VISIBLE);
            allStatusButton.setText(getContext().getString(StringResources.nearby_retail_store_stocks_popup_product_page_no_stock));
            allStatusButton.setTextColor(ContextCompat.getColor(getContext(), ColorResources.white));
            allStatusButton.setEnabled(true);
            ColorThemeManager.getInstance().applyPrimaryButtonStyle(allStatusButton);

            if (buttonListener != null) {
                allStatusButton.setOnClickListener(view ->
                        buttonListener.onNearbyStoreStockClick());
            }
        }
    }

    /**
     * Holds one callback for each clickable status mode; onAddToCartClick is called only from the
     * Share2Buy share button.
     */
    public interface OnButtonClickListener {

        void onAddToCartClick();

        void onNotifyMeClick();

        void onBackInStockAlertClick();

        void onCancelBackInStockAlertClick();

        void onNearbyStoreStockClick();
    }

    /**
     * setButtonClickListener passes this to both cart buttons.
     */
    public interface AddToCartCallback {

        void onCartAction(Boolean isBuyNow);
    }

    public void setOnButtonClickListener(OnButtonClickListener listener) {
        this.buttonListener = listener;
    }
}
