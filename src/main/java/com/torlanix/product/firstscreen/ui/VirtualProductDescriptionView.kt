package com.torlanix.product.firstscreen.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View

/** A virtual product's description on the product page (app.ui.binding.ProductDetailBinding.descriptionView); the tree calls nothing on it. */
class VirtualProductDescriptionView(context: Context, attrs: AttributeSet?) : View(context, attrs)
