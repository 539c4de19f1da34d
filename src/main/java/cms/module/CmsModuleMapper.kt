/*
 * Turns one CMS module fragment from the GraphQL API into a typed CmsModuleItem. toModuleItem
 * first resolves the module id to a CmsModuleEnum, then requires attributes. It then picks the
 * attribute class, and for a few types the data class, from the resolved value. Each branch passes
 * the fragment's raw content to convertViaJson with that class. Modules that cannot be resolved or
 * carry no attributes come back as null.
 */
package cms.module

import app.activity.response.ActivityAAttributesResponse
import app.activity.response.ActivityBAttributesResponse
import app.catering.CateringReservationAttributesResponse
import app.catering.CateringReservationOrdersAttributesResponse
import app.header.model.HeaderAttributesResponse
import app.quickentry.QuickEntryAttributeResponse
import app.resource.convertViaJson
import app.search.model.SearchAttributeResponse
import banner.BannerAAttributesResponse
import banner.BannerBAttributesResponse
import banner.BrandListFragmentRouteSpec
import banner.BrandTelreMexActivityRouteSpec
import banner.CartQtyResult
import banner.CmsAdapter
import blog.BlogAAttributesResponse
import blog.BlogBAttributesResponse
import board.BoardAttributesResponse
import board.BoardItemResponse
import buyagain.response.BuyAgainProductAttributesResponse
import buyagain.response.ProductAttributesResponse
import com.torlanix.data.model.cms.CmsModuleEnum
import com.torlanix.graphql.api.fragment.CmsModule
import promotion.model.PromotionDataResponse
import promotion.model.SalePageCmsItem

/**
 * The result is star-projected, so a caller reads type to know which classes the item holds; for
 * example, BannerA always carries BannerAAttributesResponse attributes and null data.
 */
fun toModuleItem(bffCmsModule: CmsModule): CmsModuleItem<*, *>? {
    // An unknown module id yields no item
    val moduleType = bffCmsModule.id?.let {
        // valueOf needs the exact constant name, so "BannerA" resolves while "bannerA" or "Foo"
        // throws, and the return inside getOrElse exits toModuleItem itself with null. A null id
        // skips this step and leaves moduleType null, which falls to the else branch below.
        runCatching { CmsModuleEnum.valueOf(it) }.getOrElse { return null }
    }
    val moduleKey = bffCmsModule.moduleKey
    val bffAttributes = bffCmsModule.attributes
    val bffData = bffCmsModule.data
    // This check runs after the id is resolved, so a known module type with no attributes still
    // yields null, and every branch below can use bffAttributes without a safe call.
    if (bffAttributes == null) return null
    // Inside each branch moduleType is smart-cast to the matched non-null value stored as the
    // item's type; enum values without a branch, and a null moduleType, reach else and return
    // null.
    return when (moduleType) {
        // Both header variants parse into the same HeaderAttributesResponse and differ only in the
        // type they record.
        CmsModuleEnum.HeaderA -> {
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<HeaderAttributesResponse>(),
                data = null
            )
        }
        CmsModuleEnum.HeaderB -> {
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<HeaderAttributesResponse>(),
                data = null
            )
        }
        // Banner modules carry only attributes; data stays null even when the fragment holds data
        // entries.
        CmsModuleEnum.BannerA -> {
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<BannerAAttributesResponse>(),
                data = null
            )
        }
        CmsModuleEnum.BannerB -> {
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<BannerBAttributesResponse>(),
                data = null
            )
        }
        CmsModuleEnum.BannerC -> {
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<CmsAdapter>(),
                data = null
            )
        }
        CmsModuleEnum.BannerD -> {
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<CartQtyResult>(),
                data = null
            )
        }
        CmsModuleEnum.BannerE -> {
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<BrandListFragmentRouteSpec>(),
                data = null
            )
        }
        CmsModuleEnum.BannerF -> {
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<BrandTelreMexActivityRouteSpec>(),
                data = null
            )
        }
        // The three product variants share one branch, so each yields ProductAttributesResponse
        // attributes and a list of SalePageCmsItem as data.
        CmsModuleEnum.ProductA,
        CmsModuleEnum.ProductB,
        CmsModuleEnum.ProductC -> {
            // mapNotNull skips data entries that are null or have a null raw, so entries [a, null,
            // b] give a two-item list; a fragment with no data list gives null data rather than an
            // empty list.
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<ProductAttributesResponse>(),
                data = bffData?.mapNotNull { dataItem ->
                    dataItem?.raw?.convertViaJson<SalePageCmsItem>()
                }
            )
        }
        // The blog, ActivityA, quick entry, search, buy-again and catering branches also leave
        // data null; only the product, ActivityB and BoardA branches read bffData.
        CmsModuleEnum.BlogA -> {
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<BlogAAttributesResponse>(),
                data = null
            )
        }
        CmsModuleEnum.BlogB -> {
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<BlogBAttributesResponse>(),
                data = null
            )
        }
        CmsModuleEnum.ActivityA -> {
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<ActivityAAttributesResponse>(),
                data = null
            )
        }
        CmsModuleEnum.ActivityB -> {
            // Data is handled as in the product branch, but each entry is parsed as
            // PromotionDataResponse.
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<ActivityBAttributesResponse>(),
                data = bffData?.mapNotNull { dataItem ->
                    dataItem?.raw?.convertViaJson<PromotionDataResponse>()
                }
            )
        }
        CmsModuleEnum.BoardA -> {
            // Each BoardA data entry is parsed as BoardItemResponse, and null entries or null raw
            // values are dropped.
            CmsModuleItem(
                type = moduleType,
                moduleKey = moduleKey,
                attributes = bffAttributes.raw.convertViaJson<BoardAttributesResponse>(),
                data = bffData?.mapNotNull { dataItem ->
                    dataItem?.raw?.convertViaJson<BoardItemResponse>()
                }
            )
        }
        CmsModuleEnum.QuickEntryA -> CmsModuleItem(
            type = moduleType,
            moduleKey = moduleKey,
            attributes = bffAttributes.raw.convertViaJson<QuickEntryAttributeResponse>(),
            data = null
        )
        CmsModuleEnum.SearchA -> CmsModuleItem(
            type = moduleType,
            moduleKey = moduleKey,
            attributes = bffAttributes.raw.convertViaJson<SearchAttributeResponse>(),
            data = null
        )
        CmsModuleEnum.BuyAgainProductA -> CmsModuleItem(
            type = moduleType,
            moduleKey = moduleKey,
            attributes = bffAttributes.raw.convertViaJson<BuyAgainProductAttributesResponse>(),
            data = null
        )
        CmsModuleEnum.CateringReservation -> CmsModuleItem(
            type = moduleType,
            moduleKey = moduleKey,
            attributes = bffAttributes.raw.convertViaJson<CateringReservationAttributesResponse>(),
            data = null
        )

        // Reservation orders use their own attribute class, separate from the
        // CateringReservationAttributesResponse used for CateringReservation.
        CmsModuleEnum.CateringReservationOrders -> CmsModuleItem(
            type = moduleType,
            moduleKey = moduleKey,
            attributes = bffAttributes.raw.convertViaJson<CateringReservationOrdersAttributesResponse>(),
            data = null
        )
        else -> null
    }
}
