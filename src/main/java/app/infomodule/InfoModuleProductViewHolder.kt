/*
 * Binds one info-module product row by filling a product card view from a CommonDetailItem. The
 * four lateinit fields must all be assigned before bindItem runs; otherwise reading them throws.
 * The tracking string picks the add-to-cart analytics mode. The item's fields are then mapped into
 * a ProductCardEntity, with defaults for absent values.
 */
package app.infomodule

import android.view.View
import app.miredor.AbstractProductCardView
import app.miredor.ProductCardEntity
import app.infomodule.items.CommonDetailItem
import app.infomodule.items.ItemType
import app.resources.StringIds
import app.timestamp.Timestamp
import analytics.event.InfoModuleAlbum
import analytics.event.InfoModuleArticle
import analytics.event.InfoModuleVideo
import com.torlanix.data.model.infomodule.InfoModuleCommonDetailDataItemList
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.module.infomodule.ui.detail.InfoModuleDetailAdapter.InfoModuleDetailListener
import infomodule.detail.ListItemViewHolder
import java.math.BigDecimal

class InfoModuleProductViewHolder(itemView: View) : ListItemViewHolder<CommonDetailItem>(itemView) {
    lateinit var tracking: String
    lateinit var item: InfoModuleCommonDetailDataItemList
    lateinit var listener: InfoModuleDetailListener
    lateinit var productView: AbstractProductCardView

    override fun bindItem(itemType: ItemType?) {
        // Any item other than a CommonDetailItem, including null, fails this cast.
        val data = itemType as CommonDetailItem
        item = data.commonDetail
        productView.let {
            // Tracking is set on every bind, whichever of the cases below matches.
            it.setTracking(tracking)

            // The branches compare against localized analytics category strings. When tracking
            // matches none of them, the card's add-to-cart mode is left as it was.
            when (tracking) {
                itemView.context.getString(StringIds.ga_data_category_favorite_infomodule_article) -> {
                    it.setAddShoppingCartMode(InfoModuleArticle())
                }
                itemView.context.getString(StringIds.ga_data_category_favorite_infomodule_album) -> {
                    it.setAddShoppingCartMode(InfoModuleAlbum())
                }
                itemView.context.getString(StringIds.ga_data_category_favorite_infomodule_video) -> {
                    it.setAddShoppingCartMode(InfoModuleVideo())
                }
            }

            it.setup(item.run {
                ProductCardEntity(
                    productId = salePageId!!,
                    productName = title.orEmpty(),
                    productImageList = picList?.map { pic -> "https:$pic" }.orEmpty(),
                    productImageUrl = "https:$picUrl",
                    productPrice = price ?: BigDecimal.ZERO,
                    suggestPrice = suggestPrice ?: BigDecimal.ZERO,
                    priceDisplayType = PriceDisplayType.Price,
                    isAddToCart = true,
                    endTime = Timestamp(0)
                )
            })
        }
    }
}
