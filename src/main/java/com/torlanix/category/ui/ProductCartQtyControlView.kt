package com.torlanix.category.ui

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.resources.R
import cart.CartControlWidthAnimator
import cart.CartControlWidthUpdater
import cart.HideControlTimer
import cart.IndexedClickListener
import cart.MultiActionClickListener
import cart.RevealAnimatorListener
import cart.ShowControlAnimatorListener

/**
 * A product card's cart quantity control (category and search lists): minus, the quantity and
 * plus over the card, opened by the card's cart button and closed when the quantity reaches zero.
 * Opening widens it to the card's width (setControlViewWidth) and reports where it stands
 * (requestVisibleRect); each change goes to qtyChangeListener, closing to dismissListener.
 */
class ProductCartQtyControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    /** The control's views (layout product_cart_qty_control_view). */
    class Binding(root: View) {
        val controlLayout: View = root.findViewById(R.id.product_cart_qty_control_layout)
        val minusButton: TextView = root.findViewById(R.id.product_cart_qty_minus)
        val qtyText: TextView = root.findViewById(R.id.product_cart_qty_text)
        val plusButton: TextView = root.findViewById(R.id.product_cart_qty_plus)
    }

    val binding = Binding(LayoutInflater.from(context).inflate(R.layout.product_cart_qty_control_view, this, true))

    /** The quantity of this product in the cart. */
    var currentQty = 0

    /** The most the shopper may buy (plus stops there with a message). */
    var sellingQty = 0

    var qtyChangeListener: ((Int) -> Unit)? = null
    var dismissListener: (() -> Unit)? = null

    /** Called when minus takes the quantity to zero, before the control closes. */
    var onQtyCleared: (() -> Unit)? = null

    /** The width the control opens to (the card's width, set by the card). */
    private var controlWidth = 0

    init {
        visibility = View.GONE
        binding.minusButton.setOnClickListener(MultiActionClickListener(this, 0))
        binding.plusButton.setOnClickListener(IndexedClickListener(this, 0))
    }

    /** Tells the card the quantity changed. */
    fun onQtyChanged() {
        qtyChangeListener?.invoke(currentQty)
    }

    /** Shows the quantity; minus works above zero, plus below the selling limit. */
    fun refreshQtyControl() {
        binding.qtyText.text = currentQty.toString()
        binding.minusButton.isEnabled = currentQty > 0
        binding.plusButton.isEnabled = currentQty < sellingQty
    }

    fun setControlViewWidth(width: Int) {
        controlWidth = width
    }

    /** Opens the control to its width; [callback] gets where it stands in the window once open. */
    fun requestVisibleRect(callback: (Rect) -> Unit) {
        refreshQtyControl()
        ValueAnimator.ofInt(binding.controlLayout.width, controlWidth).apply {
            addUpdateListener(CartControlWidthUpdater(this@ProductCartQtyControlView))
            addListener(ShowControlAnimatorListener(this@ProductCartQtyControlView))
            addListener(RevealAnimatorListener(this@ProductCartQtyControlView, callback, false))
            start()
        }
    }

    /** Narrows the control away and hides it shortly after (HideControlTimer). */
    fun collapse() {
        ValueAnimator.ofInt(binding.controlLayout.width, 0).apply {
            addUpdateListener(CartControlWidthAnimator(this@ProductCartQtyControlView))
            start()
        }
        HideControlTimer(this).start()
    }

    /** Closes the control at once (the card stops). */
    fun dismiss() {
        visibility = View.GONE
        onHidden(this)
    }

    companion object {
        /** The control is hidden: the card forgets where it stood. */
        @JvmStatic
        fun onHidden(view: ProductCartQtyControlView) {
            view.dismissListener?.invoke()
        }
    }
}
