/*
 * Shows a list of SalePage items in a RecyclerView, one card per item. Each row's view is chosen
 * at creation from the product card switch, wrapped in a GiftOptionRow holder and given the shared
 * component. Binding then either fills a SalePageItemView2 field by field or hands the item to a
 * PrilaVikSalePageCard. Both salePages and prilaVikComponent must be assigned before the
 * RecyclerView first asks for a count or a row.
 */
package app.prilavik

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util.ImageLoader
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.shoppingcart.prilavik.SalePage
import productcard.ProductCardSwitch

class SalePageAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Read by getItemCount and onBindViewHolder; reading it before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var salePages: List<SalePage>
    /**
     * Passed to every created item view, which builds its add-to-cart presenter from it.
     */
    lateinit var prilaVikComponent: PrilaVikContract.Component

    override fun getItemCount(): Int {
        return salePages.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // The product card switch decides which item view is used.
        val isProductCardV2Enabled = ProductCardSwitch(parent.context).isEnabled

        // viewType is ignored, so every row created while the switch is on is a
        // PrilaVikSalePageCard, and otherwise a SalePageItemView2.
        val view: GiftOptionRow = if (isProductCardV2Enabled) {
            PrilaVikSalePageCard(parent.context).apply {
                setPrilaVikComponent(prilaVikComponent)
            }.let(::GiftOptionRow)
        } else {
            SalePageItemView2(parent.context).apply {
                setPrilaVikComponent(prilaVikComponent)
            }.let(::GiftOptionRow)
        }
        return view
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as GiftOptionRow) {
            val currentItemView = this.itemView
            // Rows are recycled, so each field below is reset on every bind, including the button
            // visibility, which the component decides at bind time.
            if (currentItemView is SalePageItemView2) {
                val salePageData = salePages[position]
                if (currentItemView.component.isAddToCartVisible()) {
                    currentItemView.addToCartButton.visibility = View.VISIBLE
                } else {
                    currentItemView.addToCartButton.visibility = View.GONE
                }

                // The item and position feed the view's click analytics, and the presenter ids
                // make the add-to-cart button act on this item.
                currentItemView.salePageData = salePageData
                currentItemView.position = position
                currentItemView.presenter.salePageId = salePageData.id
                currentItemView.presenter.salePageCode = salePageData.code
                currentItemView.presenter.salePageKindDef = salePageData.salePageKindDef

                // Prefixes only the scheme, so a stored value beginning with // becomes an https
                // URL.
                val picUrl = "https:" + salePageData.picUrl

                ImageLoader.getInstance(currentItemView.context).displayImage(currentItemView.image, picUrl)

                currentItemView.image.setOnClickListener { currentItemView.onProductClicked() }
                currentItemView.nameText.text = salePageData.title

                currentItemView.nameText.setOnClickListener { currentItemView.onProductClicked() }
                // Point-pay items also pass the pairs price and points; all others show only the
                // price and suggested price.
                if (salePageData.priceDisplayType == PriceDisplayType.PointPay) {
                    currentItemView.priceView.setPrice(
                        salePageData.price,
                        salePageData.suggestPrice,
                        salePageData.pairsPrice,
                        salePageData.pairsPoints
                    )
                } else {
                    currentItemView.priceView.setPrice(
                        salePageData.price,
                        salePageData.suggestPrice
                    )
                }
            } else if (currentItemView is PrilaVikSalePageCard) {
                currentItemView.updateSalePage(salePages[position], position)
            }
        }
    }
}
