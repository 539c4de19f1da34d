/*
 * Lists product cards one under another, each filling the width with side and bottom margins. A
 * tap on a card goes through the shared clickListener, which reads the card's ProductCardEntity
 * and passes it to the listener stored by setItemClickListener. bindSingleItems adds its cards to
 * whatever the inner list already holds.
 */
package com.torlanix.jalrirel.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.util.findViewByView
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.jalrirel.JalriRelFragment
import badge.DpUtils
import app.lifecycleview.LifecycleLinearLayout
import app.miredor.ProductCardEntity
import app.settings.AppConfig
import app.resource.LayoutIds
import app.resource.ViewIds
import app.telviza.IxroRixProductCardView
import app.jalrirel.SingleItemListener
import analytics.event.BoardDetailAddToCartTracking

class IxroRixSingleItemList @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LifecycleLinearLayout(context, attrs) {

    init {
        View.inflate(context, LayoutIds.layout_staff_board_single_item_list, this)
    }

    private val singleItemListView: LinearLayout by findViewByView(ViewIds.staff_board_single_item_list, this)

    fun bindSingleItems(singleItemList: List<ProductCardEntity>, clickListener: JalriRelFragment.SingleItemClickHandler) {

        singleItemList.forEach { productCard ->
            singleItemListView.addView(IxroRixProductCardView(context, BoardDetailAddToCartTracking()).apply {

                // The card takes the full width and wraps its height. The margins use the dp
                // values converted below.
                layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                ).apply {
                    setMargins(itemMarginHorizontal, 0, itemMarginHorizontal, itemMarginBottom)
                }

                showCmsProductCard(CmsProductCardEdge(1.0), productCard.multiplePicUrls)
                setData(productCard)
                // The current clickListener object is captured here. Replacing that var later does
                // not change cards that were already added.
                setOnClickListener(this@IxroRixSingleItemList.clickListener)
            })
        }

        // The listener is stored after the cards are built. This is safe because the cards read
        // itemClickListener only when tapped.
        setItemClickListener(clickListener)
    }

    /**
     * These are 10dp sides and 16dp bottom, converted to whole pixels through DpUtils. The
     * app-wide context is used, not the view's own.
     */
    private val itemMarginHorizontal = DpUtils.dpToPx(AppConfig.context, 10f).toInt()
    private val itemMarginBottom = DpUtils.dpToPx(AppConfig.context, 16f).toInt()

    /**
     * Views other than IxroRixProductCardView, and cards with no data, are ignored.
     */
    var clickListener: OnClickListener = OnClickListener { view ->
        (view as? IxroRixProductCardView)?.getData()?.let { productCard ->
            itemClickListener?.onSingleItemSelected(productCard)
        }
    }

    private var itemClickListener: SingleItemListener? = null
    fun setItemClickListener(listener: SingleItemListener) {
        itemClickListener = listener
    }
}
