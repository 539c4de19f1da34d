package com.torlanix.product.sku.productskuoption

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import app.option.OptionItem
import com.google.android.flexbox.FlexWrap
import com.google.android.flexbox.FlexboxLayout

/**
 * One option group of the product page's SKU sheet (a way to buy, regular or once, a delivery
 * period): its [title] over a wrapping row of option chips. A chip shows its option's name, is
 * selected when the option is, bold when marked so, and disabled when it does not match the other
 * choices; a tap on an enabled chip goes to the listener set by [setOnOptionClick].
 */
class ProductSkuOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val titleView = TextView(context)
    private val optionsView = FlexboxLayout(context).apply { flexWrap = FlexWrap.WRAP }
    private var onOptionClick: ((OptionItem) -> Unit)? = null

    var title: String
        get() = titleView.text.toString()
        set(value) {
            titleView.text = value
        }

    init {
        orientation = VERTICAL
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        addView(titleView)
        addView(optionsView)
    }

    fun setOnOptionClick(listener: (OptionItem) -> Unit) {
        onOptionClick = listener
    }

    /** Shows [options]' current list, and again each time it changes while [owner] is started. */
    fun bindOptionSelection(owner: LifecycleOwner, options: LiveData<List<OptionItem>>) {
        options.observe(owner) { showOptions(it.orEmpty()) }
    }

    /** Shows [options] as chips (the view hides when there are none). */
    fun showOptions(options: List<OptionItem>) {
        optionsView.removeAllViews()
        val padding = (8 * resources.displayMetrics.density).toInt()
        options.forEach { option ->
            optionsView.addView(TextView(context).apply {
                text = option.name
                setPadding(padding, padding / 2, padding, padding / 2)
                isSelected = option.isSelected
                isEnabled = option.matched
                setTypeface(typeface, if (option.isBold || option.highlight) Typeface.BOLD else Typeface.NORMAL)
                setOnClickListener { if (option.matched) onOptionClick?.invoke(option) }
            })
        }
        visibility = if (options.isEmpty()) GONE else VISIBLE
    }
}
