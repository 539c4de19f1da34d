package app.shoppingcart.viewholder

import android.view.View
import app.intent.RouteFactory
import app.route.productPageRouteById
import com.torlanix.data.model.salepage.SalePageShort

/** A reach-quantity page product's tap (its pictures or its row): the product's page. */
class ConverterFactory(
    private val holder: ReachQtyViewHolder2,
    private val salePage: SalePageShort,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        RouteFactory.productPageRouteById(salePage.SalePageId).navigate(holder.itemView.context, null)
    }
}
