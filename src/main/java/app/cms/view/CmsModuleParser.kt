/*
 * Turns a page's ordered module list into one flat list of rows for CmsAdapter, module by module
 * and in order. For each module, parse adds an optional title row and then hands off to content,
 * which switches on the module type. Content casts the module's attributes and data, builds the
 * row models and appends them to the same list. The private helpers banner, product and absolute
 * are shared by several module kinds. No state is kept between calls, so each parse builds a fresh
 * list.
 */
package app.cms.view

import app.activity.response.ActivityAAttributesResponse
import app.activity.response.ActivityBAttributesResponse
import app.catering.CateringReservationAttributesResponse
import app.catering.CateringReservationOrdersAttributesResponse
import app.header.model.HeaderAttributesResponse
import app.quickentry.QuickEntryAttributeResponse
import app.search.model.SearchAttributeResponse
import banner.BannerAttributesResponse
import banner.CarouselMaterial
import blog.BlogAttributesResponse
import board.BoardAttributesResponse
import buyagain.response.BuyAgainProductAttributesResponse
import buyagain.response.ProductAttributesResponse
import cms.item.BannerItemType2
import cms.item.BannerItemType3
import cms.item.BannerItemType4
import cms.item.BannerItemType5
import cms.item.CmsActivityBItem
import cms.item.CmsItemBannerE_2Columns
import cms.item.CmsItemBannerF_6Columns
import cms.item.CmsProductCardGridItem
import cms.item.CmsProductCardItem
import cms.item.CmsQuickEntryItem2
import cms.item.CmsSearchItem
import cms.item.TitleItem
import cms.module.CmsModuleItem
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.data.model.cms.model.CmsModuleWrapper
import com.torlanix.data.model.cms.model.data.CmsActivityB
import com.torlanix.data.model.cms.model.data.CmsBanner
import com.torlanix.data.model.cms.model.data.CmsBannerMaterial
import com.torlanix.data.model.cms.model.data.CmsMemberCard
import com.torlanix.data.model.cms.parser.CmsCateringReservationOrdersParser
import com.torlanix.data.model.cms.parser.CmsMemberCardParser
import com.torlanix.data.model.cms.model.data.CmsProduct
import com.torlanix.data.model.cms.model.data.CmsPromotion
import com.torlanix.data.model.cms.model.data.CmsQuickEntryModule
import com.torlanix.data.model.cms.model.data.CmsSearchModule
import com.torlanix.data.model.cms.model.data.CmsSpaceInfo
import com.torlanix.data.model.cms.model.data.CmsTitle
import com.torlanix.data.model.salepage.LatestPurchasedProduct
import promotion.model.PromotionDataResponse
import promotion.model.SalePageCmsItem
import app.util.parseProductCardEdge

/**
 * Turns a page's modules into the rows its list shows: each module's title (when it is turned on
 * and not hidden), then its content: a carousel, rows of pictures or product cards, a pager of
 * promotions. Modules the page has no rows for (blogs, ActivityA, boards, catering reservation) give only
 * their title; a search module gives its search bar; the member card and catering reservation orders give the rows
 * their updaters fill (CmsPresenter).
 */
object CmsModuleParser {

    /**
     * An empty module list gives an empty list. Rows keep module order because every module
     * appends its own title and content before the next module starts.
     */
    fun parse(modules: List<CmsModuleItem<*, *>>, imageRoutePath: String?): List<CmsModuleWrapper<*>> {
        val rows = ArrayList<CmsModuleWrapper<*>>()
        for (module in modules) {
            // The title row goes in before the content, even when content later adds nothing (for
            // example, a banner without pictures). In that case the title stands alone.
            title(module.attributes)?.let { rows.add(CmsModuleWrapper(CmsAdapter.TYPE_TITLE, TitleItem().also { item -> item.title = it })) }
            content(module, imageRoutePath, rows)
        }
        return rows
    }

    /**
     * Header attributes are not matched here, so HeaderA and HeaderB never get a title row. The
     * same goes for any attributes type not listed.
     */
    private fun title(attributes: Any?): CmsTitle? {
        val title = when (attributes) {
            is BannerAttributesResponse -> attributes.title
            is ProductAttributesResponse -> attributes.title
            is BuyAgainProductAttributesResponse -> attributes.title
            is QuickEntryAttributeResponse -> attributes.title
            is SearchAttributeResponse -> attributes.title
            is BlogAttributesResponse -> attributes.title
            is BoardAttributesResponse -> attributes.title
            is ActivityAAttributesResponse -> attributes.title
            is ActivityBAttributesResponse -> attributes.title
            is CateringReservationAttributesResponse -> attributes.title
            is CateringReservationOrdersAttributesResponse -> attributes.title
            else -> null
        }
        // A title shows only when it is turned on, not hidden and has non-blank text. Failing any
        // one of these gives null, and parse then adds no title row.
        return title?.takeIf { it.isTurnOn && !it.isHide && !it.title.isNullOrBlank() }
    }

    /**
     * When a module's attributes are not the expected type, each branch returns early. That module
     * then gives at most its title row.
     */
    private fun content(module: CmsModuleItem<*, *>, imageRoutePath: String?, rows: MutableList<CmsModuleWrapper<*>>) {
        val attributes = module.attributes
        when (module.type) {
            CmsModuleEnum.HeaderA, CmsModuleEnum.HeaderB -> {
                val header = attributes as? HeaderAttributesResponse ?: return
                // The elvis chain only skips nulls. A carousel whose material list is present but
                // empty still wins over the later lists, and banner then returns null, so no row
                // is added.
                val materials = header.carouselItems?.materialList
                    ?: header.unlimitedHeightCarouselItems?.materialList
                    ?: header.staticBanner?.materialList
                // Header banners get no title and no spacing info, so banner fills in an empty
                // title and the white default spacing.
                banner(null, null, materials, imageRoutePath)?.let {
                    rows.add(CmsModuleWrapper(CmsAdapter.TYPE_BANNER_CAROUSEL, BannerItemType5().also { item -> item.banner = it }))
                }
            }
            CmsModuleEnum.BannerA -> {
                val a = attributes as? BannerAttributesResponse ?: return
                banner(a.title, a.spaceInfo, a.materialList, imageRoutePath)?.let {
                    rows.add(CmsModuleWrapper(CmsAdapter.TYPE_BANNER_CAROUSEL, BannerItemType5().also { item -> item.banner = it }))
                }
            }
            // All five kinds share one banner build. They differ only in row type and item class,
            // which chooses the holder and the number of pictures a row.
            CmsModuleEnum.BannerB, CmsModuleEnum.BannerC, CmsModuleEnum.BannerD,
            CmsModuleEnum.BannerE, CmsModuleEnum.BannerF -> {
                val a = attributes as? BannerAttributesResponse ?: return
                // With no usable picture, the module gives no content row.
                val banner = banner(a.title, a.spaceInfo, a.materialList, imageRoutePath) ?: return
                rows.add(
                    when (module.type) {
                        // one picture, two, three and six a row, each in its own holder
                        CmsModuleEnum.BannerB -> CmsModuleWrapper(BannerItemType2.TYPE, BannerItemType2().also { it.banner = banner })
                        CmsModuleEnum.BannerC -> CmsModuleWrapper(BannerItemType3.TYPE, BannerItemType3().also { it.banner = banner })
                        CmsModuleEnum.BannerD -> CmsModuleWrapper(BannerItemType4.TYPE, BannerItemType4().also { it.banner = banner })
                        CmsModuleEnum.BannerF -> CmsModuleWrapper(CmsAdapter.TYPE_BANNER_SIX_COLUMNS, CmsItemBannerF_6Columns(banner))
                        else -> CmsModuleWrapper(CmsAdapter.TYPE_BANNER_TWO_COLUMNS, CmsItemBannerE_2Columns(banner))
                    },
                )
            }
            CmsModuleEnum.QuickEntryA -> {
                val a = attributes as? QuickEntryAttributeResponse ?: return
                // Quick entries are turned into carousel materials so banner can reuse its
                // filtering and URL handling. Entries without a mobile image are dropped there.
                val materials = a.quickEntryItems?.materialList?.map {
                    CarouselMaterial(it.itemKey, it.text, it.imageUrlMobile, it.mobileImageInfo, it.linkUrl, it.isPresetImage)
                }
                val entries = banner(a.title, a.spaceInfo, materials, imageRoutePath) ?: return
                // Row count falls back to 1 and column count to 4 when missing or not positive
                // (for example, 0 columns gives 4). Paging is on only when set to true. Text shows
                // unless it is explicitly turned off, so a missing setting means text shows.
                val module = CmsQuickEntryModule(
                    entries.cmsTitle, entries.cmsSpaceInfo, a.layoutStyle?.backgroundColor.orEmpty(), entries.cmsBannerMaterial,
                    a.arrangement?.displayRowCount?.takeIf { it > 0 } ?: 1,
                    a.arrangement?.displayColumnCount?.takeIf { it > 0 } ?: 4,
                    a.arrangement?.isPagingEnable == true,
                    a.isEnableText?.isTurnOn != false,
                )
                rows.add(CmsModuleWrapper(CmsAdapter.TYPE_QUICK_ENTRY, CmsQuickEntryItem2(module)))
            }
            CmsModuleEnum.SearchA -> {
                val a = attributes as? SearchAttributeResponse ?: return
                // A search row is always added once the attributes match. A missing hint becomes
                // an empty string.
                val searchItem = CmsSearchModule.SearchItem(a.searchInfo?.hint.orEmpty(), a.searchInfo?.shippingType)
                rows.add(CmsModuleWrapper(CmsAdapter.TYPE_SEARCH, CmsSearchItem(CmsSearchModule(a.title ?: CmsTitle(), a.spaceInfo, searchItem))))
            }
            CmsModuleEnum.ProductA, CmsModuleEnum.ProductB -> {
                // product cards two a row (ProductA: CmsProductCardItem, CmsProductAHolder; ProductB: CmsProductCardGridItem, CmsProductViewHolder): the card shows its row's entry of the page's product card model
                val a = attributes as? ProductAttributesResponse
                // Data that is not a list, or items of other types, are ignored. Zero products
                // adds no content rows.
                val products = (module.data as? List<*>)?.filterIsInstance<SalePageCmsItem>().orEmpty()
                // Spacing info without a background colour is replaced by a copy keeping only its
                // spacing setting (or "" if none) on a white background.
                val space = a?.spaceInfo?.takeIf { it.backgroundColor != null } ?: CmsSpaceInfo(a?.spaceInfo?.spacingSetting ?: "", null, null, null, null, "#FFFFFF")
                // Null when the module has no card edge scale.
                val edge = a?.cardEdgeScale?.value?.parseProductCardEdge()
                products.forEachIndexed { index, it ->
                    rows.add(
                        if (module.type == CmsModuleEnum.ProductA) {
                            // Each card gets its index and the module's product count. With 5
                            // products, the rows carry indexes 0 to 4, each with count 5.
                            CmsModuleWrapper(CmsAdapter.TYPE_PRODUCT_GRID, CmsProductCardItem(product(it, module.moduleKey), edge, index, products.size, space, a?.title ?: CmsTitle()))
                        } else {
                            CmsModuleWrapper(CmsAdapter.TYPE_PRODUCT_CARD_GRID, CmsProductCardGridItem(product(it, module.moduleKey), edge, index, products.size, space, a?.title ?: CmsTitle()))
                        },
                    )
                }
            }
            // One three-a-row card per item. There is no index or spacing info, unlike ProductA
            // and ProductB.
            CmsModuleEnum.ProductC -> {
                (module.data as? List<*>)?.filterIsInstance<SalePageCmsItem>()?.forEach {
                    rows.add(CmsModuleWrapper(CmsAdapter.TYPE_PRODUCT_SMALL, product(it, module.moduleKey)))
                }
            }
            CmsModuleEnum.ActivityB -> {
                // the module's promotions in a pager (CmsActivityBItem, CmsCyleTia): a page each, with one product's picture
                val a = attributes as? ActivityBAttributesResponse
                // Promotions without an id are dropped, so the pager may show fewer pages than the
                // data holds.
                val promotions = (module.data as? List<*>)?.filterIsInstance<PromotionDataResponse>().orEmpty().mapNotNull {
                    val id = it.promotionId ?: return@mapNotNull null
                    // Each present date is cut at its 'T' and has '-' turned into '/'. Both dates
                    // are joined with " - ". With only one date, just that date shows, and with
                    // none the text is empty.
                    val period = listOfNotNull(it.startDateTime, it.endDateTime).joinToString(" - ") { date -> date.substringBefore('T').replace('-', '/') }
                    // The picture is the first entry's sale page image, made absolute against the
                    // page's image route. It is null when there is no entry or no URL.
                    CmsPromotion(id, it.name, it.appTagLabel, period, absolute(it.telreMex?.firstOrNull()?.salePageImageUrl, imageRoutePath), it.isPromotionEngine == true)
                }
                // No promotion left means no pager row. A title row added by parse still stays.
                if (promotions.isEmpty()) return
                val title = a?.title ?: CmsTitle()
                val space = a?.spaceInfo?.takeIf { it.backgroundColor != null } ?: CmsSpaceInfo(a?.spaceInfo?.spacingSetting ?: "", null, null, null, null, "#FFFFFF")
                rows.add(CmsModuleWrapper(CmsAdapter.TYPE_PROMOTION, CmsActivityBItem(title, CmsActivityB(title, space, promotions))))
            }
            CmsModuleEnum.BuyAgainProductA -> {
                (module.data as? List<*>)?.filterIsInstance<LatestPurchasedProduct.Product>()?.forEach {
                    // Buy-again products carry fewer fields than product() sets, and their picture
                    // path gets no image route.
                    rows.add(
                        CmsModuleWrapper(
                            CmsAdapter.TYPE_PRODUCT_SMALL,
                            CmsProduct.Builder().salePageId(it.salePageId).title(it.title).imgUrl(absolute(it.picUrl, null))
                                .price(it.price).suggestPrice(it.suggestPrice).isSoldOut(it.isSoldOut).moduleKey(module.moduleKey)
                                .build(),
                        ),
                    )
                }
            }
            // no orders yet: CateringReservationOrderModuleDataUpdater fills the member's
            CmsModuleEnum.CateringReservationOrders -> rows.addAll(CmsCateringReservationOrdersParser(emptyList(), true).parse(module))
            // a guest's card (its welcome); MemberCardModuleDataUpdater fills a signed-in member's
            CmsModuleEnum.MemberCard -> rows.addAll(CmsMemberCardParser(CmsMemberCard()).parse(module))
            else -> Unit
        }
    }

    /**
     * Returns null when no material has a mobile image, and every caller then adds no row.
     * Materials keep their order after filtering.
     */
    private fun banner(title: CmsTitle?, spaceInfo: CmsSpaceInfo?, materials: List<CarouselMaterial>?, imageRoutePath: String?): CmsBanner? {
        val pictures = materials?.filter { !it.imageUrlMobile.isNullOrEmpty() }?.map {
            CmsBannerMaterial().apply {
                imgUrl = absolute(it.imageUrlMobile, imageRoutePath)
                // Missing image info gives 0 for width and height.
                imgWidth = it.mobileImageInfo?.width ?: 0
                imgHeight = it.mobileImageInfo?.height ?: 0
                // A null flag counts as false.
                isPresetImage = it.isPresetImage == true
                linkUrl = it.linkUrl
                this.title = it.title
            }
        }
        if (pictures.isNullOrEmpty()) return null
        return CmsBanner().apply {
            cmsTitle = title ?: CmsTitle()
            // without spacing, the default spacing on a white background (the carousel paints it)
            cmsSpaceInfo = spaceInfo ?: CmsSpaceInfo("", null, null, null, null, "#FFFFFF")
            cmsBannerMaterial = pictures
        }
    }

    /**
     * Shared by ProductA, ProductB and ProductC. The module key travels with each product, and
     * isApiDataBack is always set to true here.
     */
    private fun product(item: SalePageCmsItem, moduleKey: String?): CmsProduct =
        CmsProduct.Builder()
            .salePageId(item.salePageId)
            .salepageCode(item.salePageCode)
            .title(item.title)
            .imgUrl(absolute(item.picUrl, null))
            .pictureList(item.picList)
            .price(item.price)
            .suggestPrice(item.suggestPrice)
            .sellingQty(item.sellingQty)
            .isSoldOut(item.isSoldOut)
            .statusDef(item.statusDef)
            .sellingStartDateTime(item.sellingStartDateTime)
            .soldOutActionType(item.soldOutActionType)
            .priceDisplayType(item.priceDisplayType)
            .pairsPrice(item.pairsPrice)
            .pairsPoints(item.pairsPoints)
            .displayTags(item.displayTags)
            .isRestricted(item.isRestricted)
            .moduleKey(moduleKey)
            .isApiDataBack(true)
            .build()

    /** An image path made whole: "//host/x" gets https, a bare path the page's image route in front. */
    private fun absolute(path: String?, imageRoutePath: String?): String? = when {
        // Null or empty paths give null, so the image loader shows its no-data picture.
        path.isNullOrEmpty() -> null
        path.startsWith("http://") || path.startsWith("https://") -> path
        path.startsWith("//") -> "https:$path"
        // Without an image route, a bare path is returned unchanged. Otherwise slashes at the join
        // are trimmed so exactly one remains: route "r/" and path "/a.png" give "r/a.png".
        imageRoutePath.isNullOrEmpty() -> path
        else -> imageRoutePath.trimEnd('/') + "/" + path.trimStart('/')
    }
}
