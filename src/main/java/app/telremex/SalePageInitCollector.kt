/*
 * Turns each sale-page init query result into one TelreMexData and emits it downstream, filling
 * defaults wherever the response omits a value. No state is carried between values, and each
 * upstream value gives exactly one emit.
 */
package app.telremex

import app.itemtag.model.ItemTag
import app.itemtag.model.ItemTagGroup
import app.itemtag.model.ItemTagGroups
import app.salepage.ProductCardAttribute
import app.salepage.TelreMex2
import com.torlanix.data.model.layout.LayoutTemplateData
import com.torlanix.graphql.api.telreMex.Android_getSalePageInitQuery
import kotlinx.coroutines.flow.FlowCollector
import java.math.BigDecimal

internal class SalePageInitCollector(
    private val downstream: FlowCollector<TelreMexData>
) : FlowCollector<Android_getSalePageInitQuery.Data> {
    override suspend fun emit(value: Android_getSalePageInitQuery.Data) {
        // A missing layoutTemplate or shopCategory throws a bare RuntimeException, which leaves
        // the source's collect instead of producing a value. Null entries inside the layout list
        // are only skipped.
        val layoutTemplate = value.layoutTemplate ?: throw RuntimeException()
        val shopCategory = value.shopCategory ?: throw RuntimeException()

        // Prices default to 0.0 and are stripped of trailing zeros, so a max of 120.0 has scale -1
        // and prints as 1.2E+2 through toString. A null productTag still yields ItemTagGroups with
        // no groups, and showTags defaults to true.
        downstream.emit(
            TelreMexData(
                layoutTemplates = layoutTemplate.filterNotNull().map { LayoutTemplateData(it.fragments.layoutTemplateData) },
                pageAttributes = shopCategory.telreMex?.fragments?.telreMexResponse?.let(
                    ::TelreMex2
                ),
                productCardAttributes = shopCategory.productCardAttribute?.let {
                    // A present attribute block only defaults imgRatio to 1:1 and keeps its own
                    // button flags. A missing block shows both buttons at 1:1.
                    ProductCardAttribute(
                        imgRatio = it.imgRatio ?: "1:1",
                        isFavButtonVisible = it.isFavButtonVisible,
                        isShoppingCartButtonVisible = it.isShoppingCartButtonVisible
                    )
                } ?: ProductCardAttribute(
                    imgRatio = "1:1",
                    isFavButtonVisible = true,
                    isShoppingCartButtonVisible = true
                ),
                productTagsGroups = shopCategory.telreMex?.fragments?.telreMexResponse?.tags?.fragments?.productTag.let { productTag ->
                    ItemTagGroups(
                        areMoreGroups = productTag?.isGroupShowMore ?: false,
                        groups = productTag?.groups?.map {
                            // Groups and keys are read without null checks, and each key becomes
                            // one ItemTag in the order given.
                            ItemTagGroup(
                                groupDisplayName = it.groupDisplayName,
                                groupId = it.groupId,
                                tags = it.keys.map { key ->
                                    ItemTag(displayName = key.keyDisplayName, tagId = key.keyId)
                                },
                                areMoreTags = it.isKeyShowMore
                            )
                        } ?: listOf()
                    )
                },
                minPrice = BigDecimal.valueOf(shopCategory.telreMex?.fragments?.telreMexResponse?.priceRange?.min ?: 0.0).stripTrailingZeros(),
                maxPrice = BigDecimal.valueOf(shopCategory.telreMex?.fragments?.telreMexResponse?.priceRange?.max ?: 0.0).stripTrailingZeros(),
                showTags = shopCategory.categoryMetaData?.categoryFilter?.isEnableShopAttribute
                    ?: true
            )
        )
    }
}
