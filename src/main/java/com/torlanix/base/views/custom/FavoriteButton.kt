package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import analytics.AnalyticsSessionId
import analytics.AnalyticsTracker
import app.api.continuation.WebApiClient
import app.helper.NyProgressDialog
import app.navigation.ToastUtils
import app.resources.StringIds
import app.settings.AppConfig
import com.torlanix.productcard.view.component.ProductCardFavButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The product card's favourite button (AbstractProductCardView.addToFavButton, the product detail
 * binding's favoriteButton): a heart, filled when the bound sale page is on the member's favourites
 * (the trace list the app keeps in NyProgressDialog), that puts the sale page on the trace list or
 * takes it off when tapped, with a toast and the wishlist tracking of the product info the card set.
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val heart = ProductCardFavButton(context)
    private val favorites = NyProgressDialog(context)

    /** 0 until the card binds its sale page: a tap then does nothing. */
    private var boundSalePageId = 0
    private var productTitle: String? = null
    private var productPrice = 0.0
    private var productCategoryName: String? = null
    /** The card's place for tracking (setTracking): the GA category of the favourite events. */
    private var trackingFrom: String? = null
    /** The card's add-to-cart type for Firebase (the wishlist event's view type). */
    private var trackingViewType: String? = null
    private var toggleJob: Job? = null

    init {
        addView(heart, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        setOnClickListener { toggleFavorite() }
    }

    /**
     * Shows whether [salePageId] is on the member's favourites; [animate] plays the heart's pop
     * (false: the state as the data has it).
     */
    fun bindFavorite(salePageId: Int, animate: Boolean) {
        boundSalePageId = salePageId
        val checked = favorites.ids.contains(salePageId.toString())
        if (animate) heart.setChecked(checked) else heart.setCheckWithoutAnimation(checked)
    }

    /** The product the wishlist events name: title, price and category ([imageUrl]: no event here takes a picture). */
    fun setProductInfo(title: String, price: Double, imageUrl: String?, categoryName: String?) {
        productTitle = title
        productPrice = price
        productCategoryName = categoryName
    }

    fun setFrom(from: String) {
        trackingFrom = from
    }

    fun setViewType(viewType: String?) {
        trackingViewType = viewType
    }

    /**
     * Adds the bound sale page to the trace list when its heart is empty, else takes it off; the
     * heart and the stored favourites change only when the call succeeded (else the data error
     * toast). One change at a time; nothing runs outside a lifecycle (the view not attached).
     */
    fun toggleFavorite() {
        val salePageId = boundSalePageId
        if (salePageId == 0 || toggleJob?.isActive == true) return
        val owner = findViewTreeLifecycleOwner() ?: return
        val add = !heart.isChecked
        toggleJob = owner.lifecycleScope.launch {
            val shopId = AppConfig.getMinAppVersion()
            val succeeded = runCatching {
                if (add) {
                    WebApiClient.webApiService.getTraceSalePageInsertItem(salePageId.toString(), shopId.toString()).isSuccessful
                } else {
                    WebApiClient.webApiService.deleteTraceItem(salePageId, shopId).isSuccessful
                }
            }.getOrDefault(false)
            if (!succeeded) {
                ToastUtils.showToast(StringIds.data_error, context)
                return@launch
            }
            if (add) {
                favorites.add(salePageId)
            } else {
                favorites.preferences.edit().remove(salePageId.toString()).apply()
                favorites.refresh()
            }
            heart.setChecked(add)
            ToastUtils.showToast(if (add) StringIds.toast_favorite_add_success else StringIds.toast_favorite_cancel, context)
            track(salePageId, add)
        }
    }

    /** Takes the bound sale page off the favourites (the PX grid card's area around the heart); nothing when it is not on them. */
    fun forceCancelFavorite() {
        if (heart.isChecked) toggleFavorite()
    }

    private fun track(salePageId: Int, added: Boolean) {
        val tracker = AnalyticsTracker.getInstance()
        trackingFrom?.let { category ->
            tracker.trackGaEventTriple(
                category,
                context.getString(if (added) StringIds.ga_data_action_favorite_add_trace else StringIds.ga_data_action_favorite_remove_trace),
                salePageId.toString(),
            )
        }
        // Wishlist events need the product's title (setProductInfo); without it they are skipped.
        val title = productTitle ?: return
        if (added) {
            val sessionId = AnalyticsSessionId.get()
            AnalyticsTracker.trackFbAddToWishlist(context, productPrice, salePageId, title, null, sessionId)
            tracker.trackAddToWishlist(productPrice, salePageId.toString(), title, trackingViewType, null, productCategoryName, sessionId)
        } else {
            tracker.trackRemoveFromWishlist(salePageId.toString(), title, productPrice, null, productCategoryName)
        }
    }
}
