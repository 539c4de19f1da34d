package filterviewholder

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.FragmentManager
import app.productfilter.FilterWrapper
import com.torlanix.productfilter.ProductFilterFragment

/**
 * The filter sheet's price range: the entered lower and upper prices, each hinted with the list's bound
 * (the adapter gives this row no listener). What is typed goes into the sheet's range (its filter page's
 * view model), which the sheet's confirm applies.
 */
class ProductFilterPriceRangeViewHolder(itemView: View) : ProductFilterViewHolder<FilterWrapper>(itemView) {

    private val lowerView = EditText(itemView.context).apply { inputType = InputType.TYPE_CLASS_NUMBER }
    private val upperView = EditText(itemView.context).apply { inputType = InputType.TYPE_CLASS_NUMBER }

    /** Set while the range's own text is put in the fields, which is no typing. */
    private var binding = false

    init {
        val row = LinearLayout(itemView.context).apply { orientation = LinearLayout.HORIZONTAL }
        row.addView(lowerView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(upperView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        (itemView as ViewGroup).addView(row)
        lowerView.doAfterTextChanged { onRangeTyped() }
        upperView.doAfterTextChanged { onRangeTyped() }
    }

    override fun bindWrapper(wrapper: FilterWrapper) {
        val range = wrapper as FilterWrapper.PriceRangeWrapper
        lowerView.hint = range.priceLowerBound.toPlainString()
        upperView.hint = range.priceUpperBound.toPlainString()
        // the range's own text comes back here once typed: the field (and its cursor) stays as it is
        binding = true
        if (lowerView.text.toString() != range.lowerPrice) lowerView.setText(range.lowerPrice)
        if (upperView.text.toString() != range.upperPrice) upperView.setText(range.upperPrice)
        binding = false
    }

    private fun onRangeTyped() {
        if (binding) return
        val lower = lowerView.text.toString()
        val upper = upperView.text.toString()
        FragmentManager.findFragment<ProductFilterFragment>(itemView).viewModel.applyTransforms({
            if (it is FilterWrapper.PriceRangeWrapper) it.copy(lowerPrice = lower, upperPrice = upper) else it
        })
    }
}
