/*
 * Takes a finished sale-page request and copies its results into the hosting ProductPageActivity,
 * then rebuilds the product screens. The body runs inside activity.run, so every unqualified
 * field, such as salePageWrapper, selectedSkuIds or applicableActivities, belongs to that activity
 * and is shared with it. Control goes from restriction handling and field assignment, through
 * building the applicable-activity rows (gifts, eCoupons, promotions) and the product tag list, to
 * either refreshing the two existing fragments or creating new ones and adding or replacing them.
 * isTypeChange must be computed from the old salePageWrapper before it is overwritten, and
 * onSalePageUpdated runs last.
 */
package com.torlanix.product

import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.ActionBar
import app.miredor.ClickDialogListener
import app.coupon.take2.DialogClickHandler
import app.coupon4.EcouponFilter
import app.coupon4.EcouponMapper
import app.coupon4.EcouponTextMapper
import app.coupon4.PromotionEmptyFilter
import app.coupon4.PromotionFilter
import app.coupon4.PromotionMapper
import app.date.DateFormatHelper
import app.helper.PromotionTypeChecker
import app.resources.StringIds
import app.util.ImageLoader
import app.virtualproduct.VirtualProductDisplayType
import app.virtualproduct.resolve
import com.torlanix.data.model.salepagev2info.ProductTypeDef
import com.torlanix.data.model.salepagev2info.Promotion
import com.torlanix.data.model.salepagev2info.TargetRegionType
import com.torlanix.product.firstscreen.ProductFirstScreenFragment
import com.torlanix.product.firstscreen.model.ProductApplicableActivityDetailModel
import com.torlanix.product.secondscreen.JaldaBexFragment
import payment.SalePageStatus
import java.util.ArrayList
import java.util.HashMap

/**
 * Acts as a function object of type (OnSalePageRequestFinished) -> Unit, so it can be passed
 * wherever such a callback is expected.
 */
internal class ProductPageDataHandler(private val activity: ProductPageActivity) :
    Function1<OnSalePageRequestFinished, Unit> {

    override fun invoke(event: OnSalePageRequestFinished) = activity.run {
        val data = event.salePageWrapper
        // True only when a page was already shown and the new result has a different salePageId,
        // so a first load gives false; it decides below whether the fragments are replaced rather
        // than added or reused.
        val isTypeChange = salePageWrapper != null && salePageWrapper!!.salePageId != data.salePageId
        if (hasSentGa) {
            hasSentGa = false
        }

        // Null entries from the event are dropped before the ids are handed to
        // bottomButton.bindSalePage.
        selectedSkuIds = event.memberCollectionIds.filterNotNull()
        productProgressBar.visibility = View.GONE
        if (data.isRestricted) {
            // The dialog is shown only while the shared LiveData has not recorded it as shown, and
            // a null value counts as not shown; once the value is true, the bottom message is
            // hidden instead.
            if (RestrictedProductDialog.restrictedDialogShownLiveData.value != true) {
                restrictedProductBottomMessageLayout.value.visibility = View.VISIBLE
                RestrictedProductDialog.showRestrictedProductDialog(
                    this,
                    ClickDialogListener(this, 3),
                    DialogClickHandler(this, 2)
                )
            } else {
                restrictedProductBottomMessageLayout.value.visibility = View.GONE
            }
        } else {
            restrictedProductBottomMessageLayout.value.visibility = View.GONE
        }
        p2BottomBlackScreenOverlay.value.visibility = View.GONE
        // Overwritten here, after isTypeChange has already compared against the previous value.
        salePageWrapper = data
        regularOrder = event.regularOrder
        salePageId = data.salePageId
        refreshSalePageStatus()
        pageItems = event.ixroRixRelatedWorks
        smartTagData = event.smartTagInfo
        pageState = event.salePageHotList
        sectionItems = event.relatedBrandList
        bottomButton.bindSalePage(salePageWrapper, regularOrder, selectedSkuIds ?: emptyList(), this)
        updateBottomButton(SalePageStatus.valueOf(data.statusDef))
        scrollListener = event.salePageListingAdditionalInfo
        // Strips the ul and li open tags and splits on closing li tags, turning an HTML bullet
        // list into one string per item; for example "<ul><li>A</li><li>B</li></ul>" becomes "A",
        // "B" and a trailing "", which are passed through removeEmptyValues. The !! throws if
        // shortDescription is null.
        val shortDescriptions = ProductPageActivity.removeEmptyValues(
            data.shortDescription!!.replace("<ul>", "")
                .replace("</ul>", "")
                .replace("<li>", "")
                .split(Regex("</li>"))
                .toTypedArray()
        )
        // Null titles are dropped, and the array goes to the first screen fragment as infos.
        val infos = event.layoutTemplateTitles.filterNotNull().toTypedArray()
        // The same bullet-list splitting, applied to subDescript and passed to the second screen
        // fragment as salesInfo.
        val salesInfo =
            ProductPageActivity.removeEmptyValues(
                data.subDescript!!.replace("<ul>", "")
                    .replace("</ul>", "")
                    .replace("<li>", "")
                    .split(Regex("</li>"))
                    .toTypedArray()
            )
        val productDetailContent = event.additionalInfo

        val specChartViewData = event.specChartViewData

        // An empty string, or content that contains an empty "<body></body>", becomes null, so the
        // second screen gets null rather than blank HTML.
        htmlContent = productDetailContent.htmlInfo.content.run {
            if (TextUtils.isEmpty(this) || contains("<body></body>")) {
                null
            } else {
                this
            }
        }

        val promotions = data.promotions
        val normalPromotionList = ArrayList<Promotion>()
        val labledNormalPromotionListMap = HashMap<String, ArrayList<Promotion>>()

        // Only promotions whose start and end times pass DateFormatHelper.isWithinPeriod are kept.
        // Among those, promotion-engine ones and ones whose type checks as discount, gift,
        // reach-quantity, reach-price or free-shipping go into normalPromotionList, and any other
        // type is skipped.
        if (promotions != null) {
            for (promotion in promotions) {
                if (DateFormatHelper.isWithinPeriod(promotion.startDateTime.timeLong, promotion.endDateTime.timeLong)) {
                    if (promotion.isPromotionEngine) {
                        normalPromotionList.add(promotion)
                    } else if (PromotionTypeChecker.isDiscountPromotionType(promotion.typeDef, promotion.discountTypeDef)) {
                        normalPromotionList.add(promotion)
                    } else if (PromotionTypeChecker.isGiftPromotionType(promotion.typeDef, promotion.discountTypeDef) ||
                        PromotionTypeChecker.isReachQtyPromotionType(promotion.typeDef, promotion.discountTypeDef)
                    ) {
                        normalPromotionList.add(promotion)
                    } else if (PromotionTypeChecker.isReachPricePromotionType(promotion.typeDef, promotion.discountTypeDef)) {
                        normalPromotionList.add(promotion)
                    } else if (PromotionTypeChecker.isFreeShippingPromotionType(promotion.typeDef, promotion.discountTypeDef)) {
                        normalPromotionList.add(promotion)
                    }
                }
            }
        }

        // The list is stored under "NormalPromotion" and read back at once, so normalEcouponData
        // is this same list and is not null here.
        labledNormalPromotionListMap["NormalPromotion"] = normalPromotionList

        val normalEcouponData = labledNormalPromotionListMap["NormalPromotion"]

        val applicableActivityItems = ArrayList<ProductApplicableActivityDetailModel>()

        // set gift (salepage)
        run {
            // Each sale-page gift becomes one activity row labelled with the gift string; PicUrl
            // gets "https:" prefixed, so it is treated as a protocol-relative URL.
            val giftText = getString(R.string.promotion_type_gift)
            applicableActivityItems.addAll(
                data.gifts.map {
                    ProductApplicableActivityDetailModel().apply {
                        name = it.Title
                        label = giftText
                        picUrl = "https:" + it.PicUrl
                        quantity = it.SellingQty
                        type = ProductApplicableActivityDetailModel.ActivityType.Gift
                        activityId = it.SalePageId
                    }
                },
            )
        }

        // set eCoupon, skipped for points-pay products
        run {
            // A product whose first points pair has pairsPoints above zero gets no eCoupon rows.
            // Otherwise only the first eCoupon group's list is filtered twice and mapped to
            // display models; a missing group adds nothing.
            val pointsPayPairs = data.pointsPayPairs.firstOrNull()
            val isPointsPay = pointsPayPairs != null && pointsPayPairs.pairsPoints > 0
            if (!isPointsPay) {
                val standardCouponModels = data.eCoupons?.firstOrNull()?.ECouponList
                    ?.asSequence()
                    ?.filter(EcouponFilter)
                    ?.filter(EcouponMapper)
                    ?.map(EcouponTextMapper(context = this))
                    ?.toList()
                applicableActivityItems.addAll(standardCouponModels ?: emptyList())
            }
        }

        // set promoton
        run {
            // Same points-pay test as in the eCoupon block, computed again here.
            val pointsPayPairs = data.pointsPayPairs.firstOrNull()
            // With points pay, promotions go through PromotionFilter and then PromotionMapper;
            // without it, every promotion is mapped through PromotionEmptyFilter with no
            // filtering. The null branch is reached only when normalEcouponData is null.
            val promotionSequence = when {
                pointsPayPairs != null && pointsPayPairs.pairsPoints > 0 -> {
                    normalEcouponData?.asSequence()?.filter(PromotionFilter)?.map(PromotionMapper)
                }
                normalEcouponData != null -> normalEcouponData.asSequence().map(PromotionEmptyFilter)
                else -> null
            }
            applicableActivityItems.addAll(promotionSequence?.toList() ?: emptyList())
        }

        // applicableActivities keeps this list object itself, so the shopping-cart clear further
        // down empties exactly these rows.
        applicableActivities = applicableActivityItems

        val productTags = ArrayList<String>()
        // One target-region tag is added if any promotion targets CountryRegion, however many do.
        if (data.promotions.firstOrNull {
            TargetRegionType.from(it.targetRegionTypeDef) == TargetRegionType.CountryRegion
        } != null
        ) {
            productTags.add(getString(R.string.product_tags_target_region))
        }

        // The label depends on how many promotions restrict member tiers: none gives "" and so no
        // tag, exactly one names the card of that promotion's first tier, and two or more use the
        // generic loyalty string.
        val loyaltyLabel = data.promotions.filter { it.promotionTargetMemberTierList.isNotEmpty() }
            .let {
                when (it.size) {
                    0 -> ""
                    1 -> {
                        val phrase =
                            it.first().promotionTargetMemberTierList.first().crmShopMemberCardName
                        getString(
                            StringIds.promotion_member_loyalty,
                            PromotionTypeChecker.formatMemberCardName(this, phrase),
                        )
                    }
                    else -> getString(
                        StringIds.promotion_member_loyalty,
                        getString(R.string.loyalty),
                    )
                }
            }

        if (loyaltyLabel.isNotEmpty()) {
            productTags.add(loyaltyLabel)
        }

        if (data.isPointsPayProduct) {
            productTags.add(getString(R.string.product_tags_points_pay))
        }

        if (data.isAPPOnlyPromotion) {
            productTags.add(getString(R.string.product_tags_app_only_promotion))
        }

        if (data.isHiddenSalePage) {
            productTags.add(getString(R.string.product_tag_exclusives))
        }

        // Master List 內，ShippingTypeDef 有無週期購[商品標]
        // ShippingTypeDef 7: regular order, 8: partial pickup
        if (data.majorList.firstOrNull()?.ShippingTypeDef == 7) {
            // Only the first majorList entry is checked, and the else-if adds at most one of these
            // two shipping tags.
            productTags.add(getString(R.string.product_tag_regular_order))
        } else if (data.majorList.firstOrNull()?.ShippingTypeDef == 8) {
            productTags.add(getString(R.string.product_tag_partial_pickup))
        }

        // 商品促銷贈品
        if (data.gifts!!.isNotEmpty()) {
            productTags.add(getString(R.string.product_tag_gift_with_purchase))
        }

        // freeShippingTag is already display text and is added as is when it is not null.
        data.freeShippingTag
            ?.let {
                productTags.add(it)
            }

        if (data.isPurchaseExtra) {
            productTags.add(getString(R.string.product_tag_purchase_extra))
        }

        if (data.canOverseaShipping) {
            productTags.add(getString(R.string.product_tag_oversea_shipping))
        }

        // For virtual products, the display type of the first majorList entry is resolved to a
        // tag; if from or resolve yields null, nothing is added.
        if (data.productType == ProductTypeDef.Virtual) {
            val virtualProductDisplayType = VirtualProductDisplayType.from(
                data.majorList.firstOrNull()?.VirtualProductDisplayTypeDef
            )
            virtualProductDisplayType?.resolve(this@run)?.let {
                productTags.add(it)
            }
        }

        // In shopping-cart mode the activity rows built above are discarded, while the product
        // tags are kept.
        if (isShoppingCart) {
            applicableActivities?.clear()
        }

        // The share URL is the first image's PicUrl with "https:" prefixed and ".png" appended;
        // with no images it becomes "".
        if (salePageWrapper != null && data.imageList.isNotEmpty()) {
            shareUrl = "https:" + data.imageList.firstOrNull()?.PicUrl + ".png"
            productToolbarHelper.loadImage(
                ImageLoader.getInstance(this@run),
                shareUrl,
            )
        } else {
            shareUrl = ""
        }
        data.serviceTye

        // Both existing fragments are refreshed in place only when both exist and the sale page
        // did not change. Otherwise new fragments are built from the values gathered above.
        if (firstScreenFragment != null && secondScreenFragment != null && !isTypeChange) {
            firstScreenFragment?.setupProductItems()

            secondScreenFragment?.setupContent()
        } else {
            firstScreenFragment = ProductFirstScreenFragment.getInstance(
                isShoppingCart,
                salePageId,
                productTags,
                shortDescriptions,
                infos,
                event.salePageReviewPreview,
                event.stockQty,
                regularOrder?.regularOrderProvider,
                specChartViewData,
            )

            secondScreenFragment = JaldaBexFragment.getInstance(
                isShoppingCart,
                salePageId,
                productDetailContent.videoInfo.url,
                salesInfo,
                htmlContent,
                data.shopCategoryId,
                data.shopCategoryText,
                ArrayList(productDetailContent.relatedItems),
                event.salePageReviewPreview,
                ArrayList(event.welneRexList),
            )

            // On a sale-page change, the toolbar custom view is set on the action bar, centred
            // with zero margins, and removed from the toolbar. The theme and toolbar are then set
            // up again and the share image reloaded before the old fragments are replaced.
            if (isTypeChange) {
                val toolbarActivity = productToolbarHelper.activity
                val actionBar = toolbarActivity.supportActionBar
                val locationView = productToolbarHelper.customView
                if (actionBar != null) {
                    val layoutParams: ActionBar.LayoutParams = ActionBar.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        Gravity.CENTER,
                    )
                    val padding = 0
                    layoutParams.setMargins(padding, padding, padding, padding)
                    toolbarActivity.supportActionBar?.setCustomView(locationView, layoutParams)
                }
                val center = productToolbarHelper.toolbar
                center?.title = ""
                center?.removeView(locationView)
                productToolbarHelper.applyTheme()

                initToolbar()
                productToolbarHelper.loadImage(
                    ImageLoader.getInstance(this@run),
                    shareUrl,
                )

                // commitAllowingStateLoss lets the commit run even after the activity state was
                // saved, at the risk of it being lost on restore. executePendingTransactions then
                // applies it at once, so dragLayout is reset against the new fragments.
                supportFragmentManager.beginTransaction()
                    .replace(
                        R.id.product_first_screen_framelayout,
                        firstScreenFragment!!,
                    )
                    .replace(
                        R.id.product_second_screen_framelayout,
                        secondScreenFragment!!,
                    )
                    .commitAllowingStateLoss()

                supportFragmentManager.executePendingTransactions()

                // Clears any pending redirect target by setting both values to -1, moves the
                // layout back to left position 0 and asks for a new layout pass.
                dragLayout.run {
                    redirectToPositionId = -1
                    redirectToRow = -1
                    setLeftPosition(0)
                    requestLayout()
                }
            } else {
                // On a first load, the fragments are added to the two empty containers instead of
                // replacing existing ones.
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.product_first_screen_framelayout,
                        firstScreenFragment!!,
                    )
                    .add(
                        R.id.product_second_screen_framelayout,
                        secondScreenFragment!!,
                    )
                    .commitAllowingStateLoss()
            }
        }

        // Runs on every path, after the fragments have been reused or committed.
        onSalePageUpdated()
        // The explicit Unit makes it the value of activity.run, which invoke returns.
        Unit
    }
}
