package com.torlanix.base.views.custom

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.helper.NyProgressDialog
import app.navigation.ToastUtils
import app.resources.StringIds
import app.text.span.AddFavoriteCoroutine
import app.text.span.RemoveFavoriteCoroutine
import com.torlanix.productcard.view.component.ProductCardFavButton
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The product card's favourite button (AbstractProductCardView.addToFavButton, the product detail
 * binding's favoriteButton): a heart, filled when the bound sale page is on the member's favourites
 * (the trace list the app keeps in NyProgressDialog), that puts the sale page on the trace list or
 * takes it off when tapped (AddFavoriteCoroutine, RemoveFavoriteCoroutine: a toast and the wishlist
 * tracking of the product info the card set, read from this button).
 */
class FavoriteButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val heart = ProductCardFavButton(context)
    /** The stored favourites (the name the favourite coroutines read). */
    val progressDialog = NyProgressDialog(context)

    /** 0 until the card binds its sale page: a tap then does nothing. */
    private var boundSalePageId = 0
    var productTitle: String? = null
        private set
    var price = 0.0
        private set
    var categoryName: String? = null
        private set
    /** No card hands a brand to the button: the wishlist events go without one. */
    val brandName: String? = null
    /** The card's place for tracking (setTracking): the GA category of the favourite events. */
    var gaCategory: String? = null
        private set
    /** The card's add-to-cart type for Firebase (the wishlist event's view type). */
    var productType: String? = null
        private set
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
        val checked = progressDialog.ids.contains(salePageId.toString())
        if (animate) heart.setChecked(checked) else heart.setCheckWithoutAnimation(checked)
    }

    /** The product the wishlist events name: title, price and category ([imageUrl]: no event here takes a picture). */
    fun setProductInfo(title: String, price: Double, imageUrl: String?, categoryName: String?) {
        productTitle = title
        this.price = price
        this.categoryName = categoryName
    }

    fun setFrom(from: String) {
        gaCategory = from
    }

    fun setViewType(viewType: String?) {
        productType = viewType
    }

    /**
     * Adds the bound sale page to the trace list when its heart is empty, else takes it off; the
     * heart changes only when the stored favourites did (else the data error toast). One change at
     * a time; nothing runs outside a lifecycle (the view not attached).
     */
    fun toggleFavorite() {
        val salePageId = boundSalePageId
        if (salePageId == 0 || toggleJob?.isActive == true) return
        val owner = findViewTreeLifecycleOwner() ?: return
        val add = !heart.isChecked
        toggleJob = owner.lifecycleScope.launch {
            val done = runCatching {
                if (add) {
                    AddFavoriteCoroutine.addFavorite(salePageId, this@FavoriteButton)
                } else {
                    RemoveFavoriteCoroutine.removeFavorite(salePageId, this@FavoriteButton)
                }
            }.isSuccess && progressDialog.ids.contains(salePageId.toString()) == add
            if (!done) {
                ToastUtils.showToast(StringIds.data_error, context)
                return@launch
            }
            if (boundSalePageId == salePageId) heart.setChecked(add)
        }
    }

    /** Takes the bound sale page off the favourites (the PX grid card's area around the heart); nothing when it is not on them. */
    fun forceCancelFavorite() {
        if (heart.isChecked) toggleFavorite()
    }
}
