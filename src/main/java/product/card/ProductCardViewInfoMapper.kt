/*
 * Turns one product entity into the view info that a product card renders. toViewInfo first works
 * out the pre-order and sold-out state, then builds the image pages and the regular formatted
 * price. For items that are not point-pay, it also formats a promotion price taken from the
 * discount mapper. It packs all of these, with the entity's flags, into ProductCardViewInfo. The
 * companion's isPreOrder can be called without a mapper instance and is reused for the price
 * style.
 */
package product.card

import android.content.Context
import android.widget.ImageView
import app.miredor.ProductCardEntity
import app.helper.NyProgressDialog
import app.helper.FormattedPrice
import app.helper.PriceFormatter
import app.overlay.OverlapImage
import app.productcard.ProductCardConfig
import app.resource.StringResources
import app.theme.getSoldOutText
import com.torlanix.data.model.displaytag.DisplayTagUtils
import com.torlanix.data.model.promotionprice.OriginalPrice
import com.torlanix.data.model.promotionprice.PricePromotionMapper
import com.torlanix.data.model.salepage.PriceDisplayType
import java.util.Date

class ProductCardViewInfoMapper(private val context: Context) {
    /**
     * isMemberPrice selects member pricing in the discount calculation. When isLoginBlurred is
     * true, a restricted item gets no blur and no restricted mask.
     */
    fun toViewInfo(
        data: ProductCardEntity,
        memberCollectionIds: List<String>,
        isMemberPrice: Boolean,
        isLoginBlurred: Boolean
    ): ProductCardViewInfo {
        val isPreOrder = isPreOrder(data, context)
        val soldOut = data.isSoldOut
        // Pre-order takes priority over sold-out. A coming-soon item that is also sold out gets
        // the coming-soon cover at the bottom on a non-white background, not the sold-out text in
        // the middle.
        val imageCover = when {
            isPreOrder -> ProductCardImageCover(
                context.getString(StringResources.salepage_coming_soon),
                CoverTextPosition.BOTTOM,
                false,
            )
            soldOut -> ProductCardImageCover(
                getSoldOutText(context, data.soldOutActionType),
                CoverTextPosition.MIDDLE,
                true,
            )
            else -> null
        }
        // Falls back to the single picture when the list of pictures is empty, so there is always
        // at least one page.
        val pages: Iterable<String> = data.multiplePicUrls.ifEmpty { listOf(data.singlePicUrl) }
        val imagePages = pages.mapIndexed { index, item ->
            val overlapURL = if (index == 0) {
                listOf(DisplayTagUtils.getProductBadgeImageUrl(data.displayTags))
            } else {
                emptyList()
            }
            OverlapImage(
                mainImageUrl = item,
                overlapImageUrls = overlapURL,
                needBlur = data.isRestricted && !isLoginBlurred,
                scaleType = when (data.imgRatio.heightWidthRatio) {
                    1.0 -> ImageView.ScaleType.FIT_CENTER
                    else -> ImageView.ScaleType.CENTER_CROP
                },
            )
        }
        // Point-pay items pass the pairs price and points to the formatter; all other items format
        // only the price and the suggested price.
        val formattedPrice: FormattedPrice = if (data.priceDisplayType == PriceDisplayType.PointPay) {
            PriceFormatter(this.context).format(
                data.price,
                data.suggestPrice,
                data.pairsPrice,
                data.pairsPoint
            )
        } else {
            PriceFormatter(this.context).format(
                data.price,
                data.suggestPrice,
                null,
                null,
            )
        }

        // The discount mapper gets the current time, the member ids and the member flag. Its
        // price, suggested price and promotion label feed the promotion block below.
        val discountedPrice = PricePromotionMapper().mapDiscountPrice(
            originPrice = OriginalPrice(data.price,data.suggestPrice),
            memberCollectionIds = memberCollectionIds,
            pricePromotion = data.pricePromotion,
            currentTimeStamp = System.currentTimeMillis(),
            forMember = isMemberPrice,
        )
        // Point-pay items get no promotion price, so promotionPriceInfo is null for them.
        val promotionPrice = if (data.priceDisplayType != PriceDisplayType.PointPay) {
            PriceFormatter(this.context).format(
                price = discountedPrice.price,
                suggestPrice = discountedPrice.suggestPrice,
                pairsPrice = null,
                pairsPoints = null
            )
        } else null

        return with(data) {
            ProductCardViewInfo(
                salePageId = salePageId,
                name = title,
                priceInfo = ProductCardPriceInfo(
                    mainPrice = formattedPrice.mainPrice,
                    suggestPrice = formattedPrice.suggestPrice,
                    priceLayout = if (ProductCardConfig(context).isSuggestPriceFirst) {
                        PriceLayout.PriceFirst
                    } else {
                        PriceLayout.SuggestPriceFirst
                    },
                    mainPriceStyle = when {
                        isPreOrder(data, context) -> MainPriceStyle.Normal
                        soldOut -> MainPriceStyle.SoldOut
                        else -> MainPriceStyle.Normal
                    }
                ),
                image = ProductCardImageInfo(
                    imagePages = imagePages,
                    needRestrictedMask = data.isRestricted && !isLoginBlurred,
                    heightWidthRatio = data.imgRatio.heightWidthRatio,
                    coverInfo = imageCover,
                ),
                favoriteButtonStatus = FavoriteButtonStatus(
                    isShowFavButton = data.isFavButtonVisible,
                    isChecked = NyProgressDialog(context).ids.contains(data.salePageId.toString()),
                ),
                isShowAddToCart = isShoppingCartButtonVisible,
                isRestricted = isRestricted,
                salePageGroup = salePageGroup,
                promotionPriceInfo = promotionPrice?.let {
                    // Pairs the formatted promotion prices with the discount's label.
                    ProductCardPromotionPriceInfo(it.mainPrice,it.suggestPrice,discountedPrice.promotionLabel)
                },
            )
        }
    }
    companion object {
        // A coming-soon product whose selling start time is still in the future.
        fun isPreOrder(data: ProductCardEntity, context: Context): Boolean {
            // Coming-soon must also be enabled in the config. The start time must be strictly
            // later than now, so an item that starts at this exact millisecond is not pre-order.
            return data.isComingSoon &&
                    ProductCardConfig(context).isEnableComingSoon &&
                    data.sellingStartDateTime.toDate().time > Date().time
        }
    }
}
