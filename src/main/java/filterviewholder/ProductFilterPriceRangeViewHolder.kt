package filterviewholder

import android.text.InputType
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import app.productfilter.FilterWrapper

/**
 * The filter sheet's price range: the entered lower and upper prices, each hinted with the list's bound
 * (the adapter gives this row no listener).
 */
class ProductFilterPriceRangeViewHolder(itemView: View) : ProductFilterViewHolder<FilterWrapper>(itemView) {

    private val lowerView = EditText(itemView.context).apply { inputType = InputType.TYPE_CLASS_NUMBER }
    private val upperView = EditText(itemView.context).apply { inputType = InputType.TYPE_CLASS_NUMBER }

    init {
        val row = LinearLayout(itemView.context).apply { orientation = LinearLayout.HORIZONTAL }
        row.addView(lowerView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        row.addView(upperView, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        (itemView as ViewGroup).addView(row)
    }

    override fun bindWrapper(wrapper: FilterWrapper) {
        val range = wrapper as FilterWrapper.PriceRangeWrapper
        lowerView.hint = range.priceLowerBound.toPlainString()
        upperView.hint = range.priceUpperBound.toPlainString()
        lowerView.setText(range.lowerPrice)
        upperView.setText(range.upperPrice)
    }
}
