/*
 * Posts a BrandTelreMexActivityRouteSpec runnable for the previous position to run later on the
 * recycler view's thread. It then updates the fragment's header state at once.
 */
package app.telremex.callbacks

import androidx.recyclerview.widget.RecyclerView
import com.torlanix.px.telremex.PxTelreMexMainFragment

class PxSalePageScrollLambda(
    private val recyclerView: RecyclerView,
    private val fragment: PxTelreMexMainFragment
) : (Int) -> Unit {
    override fun invoke(prevPosition: Int) {
        recyclerView.post(BrandTelreMexActivityRouteSpec(
            recyclerView,
            prevPosition
        ))
        fragment.updateHeaderState()

    }
}
