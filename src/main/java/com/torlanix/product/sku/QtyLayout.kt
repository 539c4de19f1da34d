/*
 * Quantity stepper for a SKU. observeData must run first: it stores the LiveData fields that
 * updateButtons and the helper lambdas read, registers observers for the selected property, max
 * quantity and quantity, and seeds the quantity with 1. It then attaches click dispatchers and a
 * text watcher that all receive this layout. The two toast helpers keep at most one toast from
 * this view on screen by cancelling the previous one.
 */
package com.torlanix.product.sku

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

import app.cart2.SkuProperty2
import ui.photoedit.ClickDispatcher
import app.lorrovia.MixedClickListener
import app.livedata.NonNullLiveData
import app.livedata.NonNullMutableLiveData
import app.resource.DrawableIds
import app.resource.LayoutIds
import resource.StringResources
import app.resource.ViewIds
import app.resources.ColorRes2
import skuview.MaxQtyLambda
import skuview.QtyLambda
import skuview.QtyTextWatcher
import skuview.SelectedSkuPropertyLambda
import style.ViewStyler
import app.util.findViewByView
import util.hideKeyboard

import kotlin.jvm.internal.FunctionAdapter

class QtyLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs, 0) {

    private val imgBtnMinus by findViewByView<ImageButton>(ViewIds.addcart_btn_qty_minus, this)

    private val imgBtnPlus by findViewByView<ImageButton>(ViewIds.addcart_btn_qty_plus, this)

    /**
     * Internal so the text watcher, the observer lambdas and moveCursorToEnd can read and move it.
     */
    internal val qtyEditText by findViewByView<EditText>(ViewIds.addcart_qty, this)

    internal val textWatcher = QtyTextWatcher(this)

    /**
     * These lateinit fields are assigned only in observeData; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var maxQty: NonNullLiveData<Int>
    internal lateinit var qty: NonNullMutableLiveData<Int>
    internal lateinit var selectedSkuProperty: LiveData<SkuProperty2>
    /**
     * The last toast shown, kept so that the next toast can cancel it first.
     */
    private var toast: Toast? = null

    init {
        inflate(context, LayoutIds.sku_qty_layout, this)
    }

    fun updateButtons(qty: Int) {
        // Minus is usable only above 1, and plus stays activated while below the maximum. For
        // example, with max 5: qty 1 disables minus, qty 5 deactivates plus, and qty 3 leaves both
        // active.
        imgBtnMinus.isEnabled = qty > 1
        imgBtnPlus.isActivated = qty < maxQty.value
        val textColor = ContextCompat.getColor(
            context, ColorRes2.cms_color_regularRed
        )
        if (imgBtnPlus.isActivated) {
            val background = ViewStyler.tintDrawable(
                imgBtnPlus.context,
                DrawableIds.btn_item_add,
                textColor,
                textColor
            )
            imgBtnPlus.setImageDrawable(background)
        } else {
            imgBtnPlus.setImageResource(DrawableIds.btn_item_add_disable)
        }
        if (imgBtnMinus.isEnabled) {
            val background = ViewStyler.tintDrawable(
                context,
                DrawableIds.btn_item_minus,
                textColor,
                textColor
            )
            imgBtnMinus.setImageDrawable(background)
        } else {
            imgBtnMinus.setImageResource(DrawableIds.btn_item_minus_disable)
        }
    }

    fun observeData(
        lifecycleOwner: LifecycleOwner,
        maxQty: NonNullMutableLiveData<Int>,
        qty: NonNullMutableLiveData<Int>,
        selectedSkuProperty: MutableLiveData<SkuProperty2>
    ) {
        this.maxQty = maxQty
        this.qty = qty
        this.selectedSkuProperty = selectedSkuProperty

        // The field starts disabled, and nothing in this method turns it back on.
        qtyEditText.isEnabled = false

        selectedSkuProperty.observe(
            lifecycleOwner,
            QtyLayout.ObserverAdapter(
                SelectedSkuPropertyLambda(this@QtyLayout)
            )
        )

        // Posted rather than set, so the 1 reaches observers on a later main-thread pass, after
        // the observers below are registered.
        qty.postValue(1)

        maxQty.observe(
            lifecycleOwner,
            QtyLayout.ObserverAdapter(
                MaxQtyLambda(this@QtyLayout)
            )
        )

        qty.observe(
            lifecycleOwner,
            QtyLayout.ObserverAdapter(
                QtyLambda(this@QtyLayout)
            )
        )

        imgBtnPlus.setOnClickListener(ClickDispatcher(this, 1))
        imgBtnMinus.setOnClickListener(MixedClickListener(this, 3))
        qtyEditText.addTextChangedListener(textWatcher)
    }

    /**
     * The new quantity is inserted into the message as text.
     */
    fun showMaxQtyToast(newQty: Int) {
        toast?.let {
            it.cancel()
        }

        Toast.makeText(
            context.applicationContext,
            context.getString(
                StringResources.add_cart_supply_equals_max_quantity,
                newQty.toString()
            ),
            Toast.LENGTH_SHORT
        ).also {
            it.show()
            toast = it
        }

    }

    fun showChooseToast() {
        toast?.let {
            it.cancel()
        }

        Toast.makeText(
            context.applicationContext,
            context.getString(StringResources.add_cart_choose_correct_prop_and_qty),
            Toast.LENGTH_SHORT
        ).also {
            it.show()
            toast = it
        }

    }

    companion object {
        /**
         * Declared as an extension inside the companion, so callers need it in scope. It places
         * the caret after the last character.
         */
        fun QtyLayout.moveCursorToEnd() {
            qtyEditText.setSelection(qtyEditText.length())
        }
    }

    override fun onDetachedFromWindow() {
        // Hides the soft keyboard tied to the quantity field before the view leaves the window.
        context.hideKeyboard(qtyEditText)
        super.onDetachedFromWindow()
    }

    /**
     * Wraps a one-argument function as a LiveData Observer. Equality and the hash follow the
     * wrapped function, so two adapters around the same function compare equal wherever observers
     * are matched with equals.
     */
    class ObserverAdapter(
        private val function: Function1<Any, Unit>
    ) : Observer<Any>, FunctionAdapter {
        override fun onChanged(value: Any) {
            function.invoke(value)
        }

        override fun equals(other: Any?): Boolean {
            val thisFunction = function
            // Equal only to another object that is both an Observer and a FunctionAdapter and
            // exposes the same function as its delegate.
            return if (other is Observer<*> && other is FunctionAdapter) {
                thisFunction == other.getFunctionDelegate()
            } else false
        }

        override fun getFunctionDelegate(): Function<*> = function

        override fun hashCode(): Int {
            return function.hashCode()
        }
    }

}
