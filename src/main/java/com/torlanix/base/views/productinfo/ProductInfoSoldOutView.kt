package com.torlanix.base.views.productinfo

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.Gravity
import androidx.appcompat.widget.AppCompatTextView
import app.resource.StringResources

/** The sold-out mark over a product's pictures ([ProductImagePagerView.getSoldOutView]): the sold-out label on a veil. */
class ProductInfoSoldOutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs) {
    init {
        gravity = Gravity.CENTER
        setText(StringResources.btn_label_soldout)
        setTextColor(Color.WHITE)
        setBackgroundColor(Color.parseColor("#80000000"))
    }
}
