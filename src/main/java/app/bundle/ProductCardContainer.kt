/*
 * Hosts one ProductCardGridView inside a FrameLayout and forwards visibility and click handling to
 * that child instead of the container.
 */
package app.bundle

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torlanix.productcard.view.ProductCardGridView

class ProductCardContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    val productCardGridView = ProductCardGridView(context)

    /**
     * Only the grid view's visibility changes; the container itself stays as it is.
     */
    var productCardVisibility: Int = VISIBLE
        set(value) {
            productCardGridView.visibility = value
            field = value
        }

    override fun setOnClickListener(listener: OnClickListener?) {
        productCardGridView.setOnClickListener(listener)
    }

    init {
        addView(productCardGridView)
    }
}
