package com.torlanix.module.shoppingcart.ui.preview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.GridLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import cart.ShoppingCartPage
import kotlinx.coroutines.launch
import shoppingcart.R
import shoppingcart.preview.LoadShoppingCartPreviewDataJob
import shoppingcart.preview.PreviewGridLayoutListener
import shoppingcart.preview.PreviewItemClickListener
import shoppingcart.preview.PreviewType
import shoppingcart.preview.ShoppingCartPreviewViewModel
import shoppingcart.preview.ShoppingCartPreviewWrapper

/**
 * The cart preview page ShoppingCartActivity opens first when the preview is on and no cart type
 * was asked for: one card a cart type of the member's cart (name, number of products, up to five
 * pictures, PreviewGridLayoutListener), loaded by LoadShoppingCartPreviewDataJob. Tapping a card
 * stores the type (ShoppingCartPreviewViewModel.onPreviewTypeClick) and the view model's events go
 * to the activity as its [ShoppingCartPage]: a type opens the full cart (reloadShoppingCart); the
 * retail-store type without a chosen store first asks for one (requestRetailStore, which the
 * activity's onResume settles once a store is set); no type at all opens the full cart too.
 */
class ShoppingCartPreviewFragment : Fragment() {

    val viewModel: ShoppingCartPreviewViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.shoppingcart_preview_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val progressBar = view.findViewById<View>(R.id.shopping_cart_preview_progressbar)!!
        val typeList = view.findViewById<LinearLayout>(R.id.shopping_cart_preview_type_list)!!
        viewModel.progressBarState.observe(viewLifecycleOwner, Observer { progressBar.isVisible = it.shouldShowProgressBar })
        viewModel.previewList.observe(viewLifecycleOwner, Observer { showPreviewTypes(typeList, it) })
        viewModel.defaultNavigation.observe(viewLifecycleOwner, Observer<Any?> { (activity as? ShoppingCartPage)?.reloadShoppingCart() })
        viewModel.retailStoreNavigation.observe(viewLifecycleOwner, Observer<Any?> {
            (activity as? ShoppingCartPage)?.apply {
                requestRetailStore()
                reloadShoppingCart()
            }
        })
        viewModel.emptyEvent.observe(viewLifecycleOwner, Observer<Any?> { (activity as? ShoppingCartPage)?.reloadShoppingCart() })
        progressBar.isVisible = true
        // The events are reposts of their (null) value (refreshLiveData), so their observers take null.
        viewLifecycleOwner.lifecycleScope.launch {
            LoadShoppingCartPreviewDataJob(viewModel).loadShoppingCartPreviewData()
        }
    }

    private fun showPreviewTypes(typeList: LinearLayout, previews: List<ShoppingCartPreviewWrapper>) {
        typeList.removeAllViews()
        for (preview in previews) {
            val card = layoutInflater.inflate(R.layout.shopping_cart_preview_type_container, typeList, false)
            card.findViewById<TextView>(R.id.shopping_cart_preview_type_title)!!.text =
                getString(typeTitle(PreviewType.fromValue(preview.previewType)))
            card.findViewById<TextView>(R.id.shopping_cart_preview_type_count)!!.text =
                getString(R.string.shopping_cart_preview_type_product_count, preview.productList.size)
            card.setOnClickListener(PreviewItemClickListener(this, context, preview))
            // The pictures are laid out once the grid has its width.
            card.addOnLayoutChangeListener(
                PreviewGridLayoutListener(card, context, preview, this, preview.productList.size),
            )
            typeList.addView(card)
        }
    }

    private fun typeTitle(type: PreviewType): Int = when (type) {
        PreviewType.PartialPickup -> R.string.shopping_cart_preview_type_partial_pickup
        PreviewType.PreOrder -> R.string.shopping_cart_preview_type_preorder
        PreviewType.RetailStore -> R.string.shopping_cart_preview_type_retail_store
        else -> R.string.shopping_cart_preview_type_normal
    }

    /**
     * One product picture of a card's grid: a square of [imageWidth], with [spacing] before every
     * picture but the first of the row.
     */
    fun createPreviewProductView(context: Context, container: ViewGroup, index: Int, imageWidth: Int, spacing: Int): View {
        val view = LayoutInflater.from(context).inflate(R.layout.shopping_cart_preview_product, container, false)
        view.layoutParams = GridLayout.LayoutParams().apply {
            width = imageWidth
            height = imageWidth
            leftMargin = if (index == 0) 0 else spacing
        }
        return view
    }
}
