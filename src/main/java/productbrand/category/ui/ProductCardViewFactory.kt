/*
 * Reads the layout mode once per call and builds a fresh card view. Each view gets its own click
 * listener, which opens the product page for the tapped card.
 */
package productbrand.category.ui

import android.content.Context
import androidx.compose.runtime.State
import androidx.constraintlayout.widget.ConstraintLayout
import com.torlanix.productcard.view.ProductCardGridView
import com.torlanix.productcard.view.ProductCardListView

/**
 * Creates the product card view that matches the current layout mode.
 */
internal class ProductCardViewFactory(
    private val context: Context,
    private val state: State<LayoutMode>,
) : () -> ConstraintLayout {

    override fun invoke(): ConstraintLayout {
        // The when below has no else branch, so any new LayoutMode value needs its own branch
        // here.
        val layout = state.value
        val card = ProductCardClickListener(context)

        return when (layout) {
            // Grid and Big both use the grid card view, and only Grid shows the sale page group.
            LayoutMode.Grid -> {
                val gridView = ProductCardGridView(context)
                gridView.setItemViewClickListener(card)
                gridView.setShouldShowSalePageGroup(true)
                gridView
            }
            LayoutMode.Big -> {
                val bigView = ProductCardGridView(context)
                bigView.setItemViewClickListener(card)
                bigView.setShouldShowSalePageGroup(false)
                bigView
            }
            // List uses the list card view and leaves the sale page group option unset.
            LayoutMode.List -> {
                val listView = ProductCardListView(context)
                listView.setItemViewClickListener(card)
                listView
            }
        }
    }
}
