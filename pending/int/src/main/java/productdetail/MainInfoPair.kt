@file:JvmName("MainInfoPairs")

package productdetail

import com.torlanix.data.model.salepage.SKUPropertySet
import com.torlanix.data.model.salepagev2info.Data
import com.torlanix.data.model.salepagev2info.MainImage
import com.torlanix.data.model.salepagev2info.Major
import com.torlanix.data.model.salepagev2info.MajorSkuGroup
import com.torlanix.data.model.salepagev2info.MajorSkuProperty
import com.torlanix.data.model.salepagev2info.PointsPayPairs
import com.torlanix.graphql.api.salePage.Android_salePageQuery
import com.torlanix.graphql.api.salePage.Android_salePage_extraQuery
import java.math.BigDecimal

/**
 * A sale page's main info from its two BFF queries: [info] (Android_salePageQuery: the page, its
 * SKUs and pictures) and [extraInfo] (Android_salePage_extraQuery: its kind and stock display).
 */
data class MainInfoPair(
    val info: Android_salePageQuery.MainInfo,
    val extraInfo: Android_salePage_extraQuery.MainInfo
)

private fun Double?.toBigDecimal(): BigDecimal = this?.let { BigDecimal(it.toString()) } ?: BigDecimal.ZERO

/**
 * Fills [data] (the page's V2 main info, as the web API names it) from [pair]; null leaves it as
 * built. Missing numbers become 0, missing lists empty.
 */
fun fillData(pair: MainInfoPair?, data: Data) {
    val info = pair?.info ?: return
    data.SalePageId = info.salePageId ?: 0
    data.Title = info.title
    data.ShopName = info.shopName
    data.Price = info.price.toBigDecimal()
    data.SuggestPrice = info.suggestPrice.toBigDecimal()
    data.StatusDef = info.statusDef
    data.SoldOutActionType = info.soldOutActionType
    data.IsShareToBuy = info.isShareToBuy ?: false
    data.HasSKU = info.hasSku ?: false
    data.IsPointsPayProduct = info.isPointsPayProduct ?: false
    data.ShopCategoryId = info.shopCategoryId ?: 0
    data.ShopCategoryText = info.shopCategoryText
    data.PicUrl = info.picUrl
    data.SalePageKindDef = pair.extraInfo.salePageKindDef
    data.IsShowStockQty = pair.extraInfo.isShowStockQty ?: false
    data.SKUPropertySetList = info.skuPropertySetList.orEmpty().filterNotNull().map { sku ->
        SKUPropertySet().apply {
            SaleProductSKUId = sku.saleProductSkuId ?: 0
            PropertyNameSet = sku.propertyNameSet
            Price = sku.price.toBigDecimal()
            SuggestPrice = sku.suggestPrice.toBigDecimal()
            SellingQty = sku.sellingQty ?: 0
            OnceQty = sku.onceQty ?: 0
            StockQty = sku.stockQty ?: 0
            IsShow = sku.isShow ?: false
        }
    }
    data.MajorList = info.majorList.orEmpty().filterNotNull().map { major ->
        Major().apply {
            ShippingTypeDef = major.shippingTypeDef ?: 0
            SKUList = major.skuList.orEmpty().filterNotNull().map { group ->
                MajorSkuGroup().apply {
                    Title = group.title
                    PropertyList = group.propertyList.orEmpty().filterNotNull().map { property ->
                        MajorSkuProperty().apply {
                            Name = property.name
                            PropertyNameSet = property.propertyNameSet
                        }
                    }
                }
            }
        }
    }
    data.MainImageList = info.mainImageList.orEmpty().filterNotNull().map { MainImage().apply { PicUrl = it.picUrl } }
    data.ImageList = info.imageList.orEmpty().filterNotNull().map { image ->
        com.torlanix.data.model.salepage.SalePageImage().apply {
            PicUrl = image.picUrl
            SKUPropertyNameSet = image.skuPropertyNameSet
        }
    }
    data.PointsPayPairs = info.pointsPayPairs.orEmpty().filterNotNull().map { pair ->
        PointsPayPairs().apply {
            PointsPayId = pair.pointsPayId ?: 0
            PairsPoints = pair.pairsPoints ?: 0
            PairsPrice = pair.pairsPrice.toBigDecimal()
        }
    }
}
