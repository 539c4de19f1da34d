/*
 * Turns several product sources into one flat card model for rendering: a CMS product, a short
 * sale page, a full sale page with card attributes, or a plain argument list. Every factory here
 * ends up in the secondary constructor, so only a direct call to the primary constructor can set a
 * visible sold count, a nonzero sold count or a starting cart quantity. The factories turn null
 * source fields into empty strings, empty lists, zero amounts or default enum values, so the card
 * keeps nulls only in skuId and salePageGroup.
 */
package app.miredor

import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsProductCardEdge
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PricePromotion
import com.torlanix.data.model.salepage.PriceDisplayType
import com.torlanix.data.model.salepage.SalePageShort
import com.torlanix.data.model.salepagegroup.SalePageGroup
import com.torlanix.data.model.salepagev2info.SalePageKindDef
import app.util.StringUtils
import app.timestamp.Timestamp
import app.salepage.ProductCardAttribute
import app.salepage.SalePage
import app.settings.SoldOutActionType
import java.math.BigDecimal

/**
 * Being a data class, equals, hashCode and copy cover all thirty properties, including the mutable
 * productCartQtyWrapper, so reassigning that wrapper changes the card's equality and hash.
 */
data class ProductCardEntity(
    val salePageId: Int,
    val title: String,
    val multiplePicUrls: List<String>,
    val singlePicUrl: String,
    val price: BigDecimal,
    val suggestPrice: BigDecimal,
    val priceDisplayType: PriceDisplayType,
    val pairsPrice: BigDecimal,
    val pairsPoint: Int,
    val displayTags: List<DisplayTagGroup>,
    val isSoldOut: Boolean,
    val isComingSoon: Boolean,
    val isFavButtonVisible: Boolean,
    val isShoppingCartButtonVisible: Boolean,
    val sellingStartDateTime: Timestamp,
    val isSoldCountVisible: Boolean,
    val soldCount: Int,
    val imgRatio: CmsProductCardEdge,
    val skuId: Int?,
    val skuTitle: String,
    val skuText: String,
    val brandName: String,
    val salePageCode: String,
    val statusDef: SalePageKindDef,
    val soldOutActionType: SoldOutActionType,
    val sellingQty: Int,
    var productCartQtyWrapper: ProductCartQtyWrapper,
    val salePageGroup: SalePageGroup?,
    val pricePromotion: List<PricePromotion>,
    val isRestricted: Boolean,
) {

    // Sold count is hidden and the cart quantity starts empty for cards built this way
    constructor(
        salePageId: Int,
        title: String,
        multiplePicUrls: List<String>,
        singlePicUrl: String,
        price: BigDecimal,
        suggestPrice: BigDecimal,
        priceDisplayType: PriceDisplayType = PriceDisplayType.Price,
        pairsPrice: BigDecimal = BigDecimal.ZERO,
        pairsPoint: Int = 0,
        displayTags: List<DisplayTagGroup> = emptyList(),
        isSoldOut: Boolean,
        isComingSoon: Boolean,
        isFavButtonVisible: Boolean,
        isShoppingCartButtonVisible: Boolean,
        sellingStartDateTime: Timestamp = Timestamp(0L),
        imgRatio: CmsProductCardEdge = CmsProductCardEdge(1.0),
        skuId: Int? = null,
        skuTitle: String = "",
        skuText: String = "",
        brandName: String = "",
        salePageCode: String = "",
        statusDef: SalePageKindDef = SalePageKindDef.Normal,
        soldOutActionType: SoldOutActionType = SoldOutActionType.OUT_OF_STOCK,
        sellingQty: Int = 0,
        salePageGroup: SalePageGroup? = null,
        pricePromotion: List<PricePromotion> = emptyList(),
        isRestricted: Boolean = false,
    ) : this(
        salePageId = salePageId,
        title = title,
        multiplePicUrls = multiplePicUrls,
        singlePicUrl = singlePicUrl,
        price = price,
        suggestPrice = suggestPrice,
        priceDisplayType = priceDisplayType,
        pairsPrice = pairsPrice,
        pairsPoint = pairsPoint,
        displayTags = displayTags,
        isSoldOut = isSoldOut,
        isComingSoon = isComingSoon,
        isFavButtonVisible = isFavButtonVisible,
        isShoppingCartButtonVisible = isShoppingCartButtonVisible,
        sellingStartDateTime = sellingStartDateTime,
        isSoldCountVisible = false,
        soldCount = 0,
        imgRatio = imgRatio,
        skuId = skuId,
        skuTitle = skuTitle,
        skuText = skuText,
        brandName = brandName,
        salePageCode = salePageCode,
        statusDef = statusDef,
        soldOutActionType = soldOutActionType,
        sellingQty = sellingQty,
        productCartQtyWrapper = ProductCartQtyWrapper(0),
        salePageGroup = salePageGroup,
        pricePromotion = pricePromotion,
        isRestricted = isRestricted,
    )

    /**
     * Each factory sets the card's fields from its source and leaves the rest to the secondary
     * constructor's defaults; only fromProductCardData reads isComingSoon from its source, while
     * the others always pass true.
     */
    companion object Factory {
        /**
         * A card from an info module detail's linked product (InfoModuleProductViewHolder's
         * names): its shopping-cart button follows [isAddToCart], [endTime] is the selling time
         * the card checks; fav button shown and coming-soon checked as fromSalePageShort does.
         */
        operator fun invoke(
            productId: Int,
            productName: String,
            productImageList: List<String>,
            productImageUrl: String,
            productPrice: BigDecimal,
            suggestPrice: BigDecimal,
            priceDisplayType: PriceDisplayType,
            isAddToCart: Boolean,
            endTime: Timestamp,
        ): ProductCardEntity = ProductCardEntity(
            salePageId = productId,
            title = productName,
            multiplePicUrls = productImageList,
            singlePicUrl = productImageUrl,
            price = productPrice,
            suggestPrice = suggestPrice,
            priceDisplayType = priceDisplayType,
            isSoldOut = false,
            isComingSoon = true,
            isFavButtonVisible = true,
            isShoppingCartButtonVisible = isAddToCart,
            sellingStartDateTime = endTime,
        )

        // Takes image ratio and fav-button visibility from the caller, always shows the
        // shopping-cart button and always leaves brandName empty.
        fun fromCmsProduct(
            data: CmsProduct,
            imageRatio: CmsProductCardEdge,
            isFavButtonVisible: Boolean,
        ): ProductCardEntity {
            // The !! on salePageId and imgUrl throws a NullPointerException when either is
            // missing, and salePageId is checked first, so a missing id fails before any fallback.
            // A card counts as sold out only when sellingQty is exactly 0: null gives false, 0
            // gives true and 3 gives false. When salePageCode is null, the code falls back to the
            // id's text, so id 1234 gives "1234". The card's own sellingQty is not set here, so it
            // keeps the constructor default of 0.
            return ProductCardEntity(
                salePageId = data.salePageId!!,
                title = data.title ?: "",
                multiplePicUrls = data.pictureList ?: emptyList(),
                singlePicUrl = data.imgUrl!!,
                price = data.price ?: BigDecimal.ZERO,
                suggestPrice = data.suggestPrice ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoints ?: 0,
                displayTags = data.displayTags ?: emptyList(),
                isSoldOut = data.sellingQty?.let { it == 0 } ?: false,
                isComingSoon = true,
                isFavButtonVisible = isFavButtonVisible,
                isShoppingCartButtonVisible = true,
                sellingStartDateTime = Timestamp(data.sellingStartDateTime),
                imgRatio = imageRatio,
                brandName = "",
                salePageCode = data.salePageCode ?: data.salePageId.toString(),
                statusDef = SalePageKindDef.from(data.statusDef),
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                pricePromotion = data.promotionPrices ?: emptyList(),
                isRestricted = data.isRestricted ?: false,
            )
        }

        // Fav button always shown; cart-button visibility comes from the caller. statusDef stays
        // Normal and the image ratio stays at the 1.0 default.
        fun fromSalePageShort(data: SalePageShort, isShoppingCartButtonVisible: Boolean): ProductCardEntity {
            // A null SellingStartDateTime is replaced with a newly built TorlanixDate() before it
            // is wrapped in a Timestamp. Each raw promotion entry is converted through
            // PricePromotion.from, and a null list gives an empty one.
            return ProductCardEntity(
                salePageId = data.SalePageId,
                title = data.Title ?: "",
                multiplePicUrls = data.PicList?.map {
                    // Each picture URL goes through StringUtils.formatPicUrl, as does the single
                    // PicUrl below; a null PicList gives an empty list rather than formatting
                    // anything.
                    StringUtils.formatPicUrl(it)
                } ?: emptyList(),
                singlePicUrl = StringUtils.formatPicUrl(data.PicUrl),
                price = data.Price ?: BigDecimal.ZERO,
                suggestPrice = data.SuggestPrice ?: BigDecimal.ZERO,
                priceDisplayType = data.priceDisplayType ?: PriceDisplayType.Price,
                pairsPrice = data.pairsPrice ?: BigDecimal.ZERO,
                pairsPoint = data.pairsPoints,
                displayTags = data.displayTags ?: emptyList(),
                isSoldOut = data.IsSoldOut,
                isComingSoon = true,
                isFavButtonVisible = true,
                isShoppingCartButtonVisible = isShoppingCartButtonVisible,
                sellingStartDateTime = Timestamp(data.SellingStartDateTime ?: TorlanixDate()),
                soldOutActionType = SoldOutActionType.from(data.SoldOutActionType),
                pricePromotion = data.promotionPriceList?.map { PricePromotion.from(it) } ?: emptyList(),
                isRestricted = data.isRestricted,
            )
        }

        // Fav and cart-button visibility and the image ratio come from the ProductCardAttribute,
        // with the ratio converted by StringUtils.toImgRatioEdge. Coming-soon state, sale page
        // group and promotions come straight from the SalePage.
        fun fromProductCardData(data: SalePage, productCardAttribute: ProductCardAttribute): ProductCardEntity {
            // Price fields, display tags and sold-out state are passed through without null
            // fallbacks, while title, the picture list and sellingQty are defaulted here; a null
            // sellingQty gives 0.
            return ProductCardEntity(
                salePageId = data.salePageId,
                title = data.title ?: "",
                multiplePicUrls = data.picList?.map {
                    // Every listed picture is formatted the same way as the single picture, and a
                    // null picList gives an empty list.
                    StringUtils.formatPicUrl(it)
                } ?: emptyList(),
                // Dynamic pages show their dynamic picture instead of the regular one
                singlePicUrl = (if (data.isDynamicPic) data.dynamicPicUrl else data.picUrl)?.let {
                    // Only the URL chosen by isDynamicPic is formatted, and there is no fallback
                    // to the other one: with isDynamicPic true and dynamicPicUrl null, the card
                    // gets "" even when picUrl is set.
                    StringUtils.formatPicUrl(it)
                } ?: "",
                price = data.price,
                suggestPrice = data.suggestPrice,
                priceDisplayType = data.priceDisplayType,
                pairsPrice = data.pairsPrice,
                pairsPoint = data.pairsPoint,
                displayTags = data.displayTags,
                isSoldOut = data.isSoldOut,
                isComingSoon = data.isComingSoon,
                isFavButtonVisible = productCardAttribute.isFavButtonVisible,
                isShoppingCartButtonVisible = productCardAttribute.isShoppingCartButtonVisible,
                imgRatio = StringUtils.toImgRatioEdge(productCardAttribute.imgRatio),
                sellingStartDateTime = data.sellingStartDateTime,
                soldOutActionType = SoldOutActionType.from(data.soldOutActionType),
                sellingQty = data.sellingQty ?: 0,
                salePageGroup = data.salePageGroup,
                pricePromotion = data.pricePromotion,
                isRestricted = data.isRestricted,
            )
        }
    }
}
