/*
 * Shows one promotion's detail as a two-column RecyclerView grid of headers, category rows and
 * sale-page cells. Arguments supply the promotion id and whether the screen was opened from the
 * shopping cart. On resume, while no rows exist, the detail is fetched: a promotion with an engine
 * id is redirected to the newer promotion page and this activity finishes; otherwise the title is
 * set, rows are built by promotion type, a span-size lookup and the adapter are attached, and a
 * view is tracked. Screen-name tracking, restricted-product dialog observation and an optional
 * activity callback run alongside.
 */
package com.torlanix.module.promotion.ui.v1;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.resource.AppContextHolder;
import resource.StringResources;

import app.helper.PromotionTypeChecker;
import app.promotion.PromoteViewContract;
import click.PromotionClickObserver;
import app.resources.StringIds;
import app.util.Dialable;
import app.navigator.AppNavigator;
import app.errorhandling.LoggingDisposableSubscriber;
import app.theme.ElevationLevel;
import app.theme.StaticThemeColors;

import analytics.AnalyticsTracker;

import core.AnalyticsHolder;

import session.CartActions;

import promotion.routing.BasketLayoutRes;
import promotion.routing.BasketStringRes;

import ui.edit.RecyclerScrollListener;

import com.torlanix.base.views.appcompat.RetrofitActionBarFragment;
import com.torlanix.data.model.promotion.Promotion;
import com.torlanix.data.model.promotion.PromotionDetail;
import com.torlanix.data.model.salepage.SalePageShort;
import com.torlanix.product.RestrictedProductDialog;
import com.torlanix.retrofit.TorlaNixApiClient;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

import api.ApiResultTransformer;

public class PromoteActivityDetailFragmentV2 extends RetrofitActionBarFragment implements Dialable {

    /**
     * Fallback promotion id when the arguments lack one.
     */
    public static final int defaultValue = 0;

    public RecyclerView promotionList;
    public PromotionDetail promotionDetail;
    public CmsAdapter adapter;
    /**
     * Read from the arguments in onCreate; it picks the analytics screen name, is copied to the
     * adapter and decides which rows are built.
     */
    public boolean fromShoppingCart;
    public PromoteViewContract callback;
    /**
     * canCall posts the cart event only when this and fromShoppingCart are both true.
     */
    public boolean isShoppingCartReady = false;

    @Override
    public final ElevationLevel getElevationLevel() {
        return ElevationLevel.DontChange;
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        // The callback is optional: it stays null when the host activity doesn't implement
        // PromoteViewContract, and onResume checks for that.
        if (activity instanceof PromoteViewContract) {
            callback = (PromoteViewContract) activity;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; a missing flag counts as not opened from the cart.
        fromShoppingCart = getArguments().getBoolean("fromshoppingcart", false);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {

        View layout = inflater.inflate(BasketLayoutRes.promote_activity_detail_v2, container, false);

        promotionList = layout.findViewById(BasketStringRes.promotion_list);
        promotionList.setBackgroundColor(StaticThemeColors.getBodyBgColor());
        promotionList.setOnScrollListener(new RecyclerScrollListener(null));
        // This first manager has no span lookup and is replaced once data arrives; no adapter is
        // set on the list until then either.
        GridLayoutManager layoutManager = new GridLayoutManager(getActivity(), 2);
        promotionList.setLayoutManager(layoutManager);

        adapter = new CmsAdapter();
        adapter.onItemClickListener = null;
        // promotionDetail is usually still null at this point; the fetch result overwrites it.
        adapter.promotionDetail = promotionDetail;
        adapter.items = new ArrayList<>();
        adapter.fromShoppingCart = fromShoppingCart;
        adapter.notifyDataSetChanged();
        adapter.setHasStableIds(true);
        RestrictedProductDialog.INSTANCE.getRestrictedDialogShownLiveData()
                .observe(getViewLifecycleOwner(), new PromotionClickObserver(this));
        return layout;
    }

    @Override
    public final void onStart() {
        super.onStart();
        if (fromShoppingCart) {
            trackScreenName(getString(StringIds.ga_shoppingcart_promote_activity_screen_name));
        } else {
            trackScreenName(getString(StringIds.ga_promote_activity_screen_name));
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // A missing id falls back to 0 and is still sent to the API.
        int promotionId = getArguments().getInt("promotionId", defaultValue);

        // On a resume after a completed fetch the detail is kept, so only the view event is sent
        // again.
        if (promotionDetail != null) {
            // Already Call Api
            sendPromotionTracking();
        }

        // Rows are fetched only while the adapter is empty; a promotion type matching none of the
        // branches below leaves it empty, so the next resume fetches again.
        if (adapter.items.size() == 0) {
            addSubscription(
                    (Disposable) ApiResultTransformer.transform(TorlaNixApiClient.client.api.getPromotionDetailList(promotionId, null, null)).subscribeWith(new LoggingDisposableSubscriber<PromotionDetail>() {

                        @Override
                        public final void onNext(PromotionDetail promotionDetail1) {

                            promotionDetail = promotionDetail1;

                            if (promotionDetail != null) {
                                if (promotionDetail.PromotionDetail.PromotionEngineId != null) {
                                    // PromotionEngineId must be numeric text or parseInt throws;
                                    // on success the user is sent to the newer page and this
                                    // activity finishes.
                                    AppNavigator.showNewPromotionPage(requireActivity(), Integer.parseInt(promotionDetail.PromotionDetail.PromotionEngineId), fromShoppingCart);
                                    requireActivity().finish();
                                } else {
                                    setActionBarTitle2(PromotionTypeChecker.getTitle(getContext(), promotionDetail.PromotionDetail.PromotionConditionType, promotionDetail.PromotionDetail.PromotionConditionDiscountType));

                                    // rebuild the adapter rows according to the promotion type
                                    adapter.promotionDetail = promotionDetail;
                                    adapter.items = new ArrayList<>();
                                    Promotion promotion = promotionDetail.PromotionDetail;
                                    boolean isCartMode = adapter.fromShoppingCart;
                                    // Category-condition and category-discount promotions show a
                                    // condition header, followed by category rows only outside
                                    // cart mode.
                                    if (PromotionTypeChecker.isCategoryCondition(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)
                                            || PromotionTypeChecker.isCategoryDiscount(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)) {
                                        adapter.items.add(new PromoteDetailItem.ConditionHeader());
                                        if (!isCartMode) {
                                            adapter.items.addAll(CmsAdapter.buildCategoryItems(adapter.promotionDetail.ShopCategoryTelreMex));
                                        }
                                    } else if (PromotionTypeChecker.isTargetCondition(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)) {
                                        adapter.items.add(new PromoteDetailItem.ConditionHeader());
                                        if (!isCartMode) {
                                            ArrayList<SalePageShort> salePages = adapter.promotionDetail.TargetTelreMex;
                                            ArrayList<PromoteDetailItem> salePageItems = new ArrayList<>();
                                            int size = salePages.size();
                                            // For three sale pages A, B and C the rows are a
                                            // section title, then Left(A), Right(B), Left(C); with
                                            // none, no title is added.
                                            if (size != 0) {
                                                salePageItems.add(new PromoteDetailItem.SectionTitle(AppContextHolder.getAppContext().getResources()
                                                        .getString(StringResources.promotion_products)));
                                                for (int i = 0; i < size; i++) {
                                                    SalePageShort salePage = salePages.get(i);
                                                    // two columns: even positions go left, odd positions go right
                                                    if (i % 2 == 0) {
                                                        salePageItems.add(new PromoteDetailItem.LeftSalePageItem(salePage, false));
                                                    } else {
                                                        salePageItems.add(new PromoteDetailItem.RightSalePageItem(salePage, false));
                                                    }
                                                }
                                            }
                                            adapter.items.addAll(salePageItems);
                                        }
                                    } else if (PromotionTypeChecker.isTargetWithCategory(promotion.PromotionConditionType, promotion.PromotionConditionDiscountType)) {
                                        adapter.items.add(new PromoteDetailItem.ProductHeader());
                                        if (isCartMode) {
                                            adapter.items.addAll(CmsAdapter.buildSalePageItems(adapter.promotionDetail.TargetTelreMex, true));
                                        } else {
                                            adapter.items.addAll(CmsAdapter.buildSalePageItems(adapter.promotionDetail.TargetTelreMex, false));
                                            adapter.items.addAll(CmsAdapter.buildCategoryItems(adapter.promotionDetail.ShopCategoryTelreMex));
                                        }
                                    }
                                    adapter.notifyDataSetChanged();

                                    // Each row's own getSpanSize decides how many of the grid's 2
                                    // columns it takes; the lookup caches span indexes.
                                    PromoteSpanSizeLookup lookup = new PromoteSpanSizeLookup();
                                    lookup.adapter = adapter;
                                    lookup.setSpanIndexCacheEnabled(true);
                                    GridLayoutManager layoutmanager = new GridLayoutManager(getActivity(), 2);
                                    layoutmanager.setSpanSizeLookup(lookup);
                                    promotionList.setLayoutManager(layoutmanager);
                                    promotionList.setAdapter(adapter);
                                    // The click listener is attached only once rows exist.
                                    adapter.onItemClickListener = new PromoteItemClickListenerImpl(PromoteActivityDetailFragmentV2.this);

                                    sendPromotionTracking();
                                }
                            }
                        }
                    }));

        }
        adapter.notifyDataSetChanged();
        // Runs on every resume, before any fetch result arrives.
        if (callback != null) {
            callback.bindSalePage(ElevationLevel.LevelOne);
        }

    }

    /**
     * Requires promotionDetail to be non-null, since it reads the condition types to build the
     * title; the callers check this first.
     */
    public final void sendPromotionTracking() {
        int promotionId = getArguments().getInt("promotionId", defaultValue);
        String promotionTitle = PromotionTypeChecker.getTitle(getContext(),
                promotionDetail.PromotionDetail.PromotionConditionType,
                promotionDetail.PromotionDetail.PromotionConditionDiscountType);
        AnalyticsTracker.Companion.getInstance()
                .trackViewWithDefaults(getString(StringIds.fa_promotion_detail), promotionTitle, String.valueOf(promotionId));
    }

    /**
     * Supplies per-position span sizes from the attached adapter's rows; with no adapter every
     * position takes 1 span.
     */
    public final class PromoteSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

        public CmsAdapter adapter;

        @Override
        public final int getSpanSize(int position) {
            if (adapter == null) {
                return 1;
            }

            // position must lie within adapter.items, which holds because the lookup serves the
            // same adapter the list displays.
            return adapter.items.get(position).getSpanSize();
        }
    }

    @Override
    public final boolean canCall() {
        // Both paths return false; the cart refresh event is posted to the cart event bus only
        // when opened from the cart and the cart is ready.
        if (fromShoppingCart && isShoppingCartReady) {
            AnalyticsHolder.getInstance().getCartEventBus().post(CartActions.CartAction.GetShoppingCart);
            return false;
        } else {
            return false;
        }
    }
}
