/*
 * Builds the options object of a product search as a GraphQL input. Every field is an Input, and
 * the marshaller goes through them in declaration order, writing only those that are defined.
 * Scalars use the writer's typed calls, brand ids become an Int list, and tag conditions become
 * nested ItemTagFilter objects, each written by its own marshaller.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The schema's SearchQueryOptions: the order, category, price bounds, pay and shipping types,
 * tag and brand conditions and sale-page-group display of a product search; absent options are
 * left out of the request.
 */
data class SearchQueryOptions(
    val orderBy: Input<String> = Input.absent(),
    val categoryId: Input<Int> = Input.absent(),
    val lowerBound: Input<Double> = Input.absent(),
    val upperBound: Input<Double> = Input.absent(),
    val payType: Input<String> = Input.absent(),
    val shippingType: Input<String> = Input.absent(),
    val scoreThreshold: Input<Double> = Input.absent(),
    val isResearch: Input<Boolean> = Input.absent(),
    val isPreciseSearch: Input<Boolean> = Input.absent(),
    val brandIds: Input<List<Int>> = Input.absent(),
    val productTagConditions: Input<List<ItemTagFilter>> = Input.absent(),
    val enableSalePageGroup: Input<Boolean> = Input.absent(),
    val isFiltered: Input<Boolean> = Input.absent(),
    val salePageGroupIconStyle: Input<String> = Input.absent(),
    val salePageGroupShowType: Input<String> = Input.absent(),
) : InputType {
    /**
     * Each check on defined keeps an absent option out of the request. Input.fromNullable(null)
     * still counts as defined, so it writes a null. Example: SearchQueryOptions(orderBy =
     * Input.fromNullable("Price"), lowerBound = Input.fromNullable(100.0)) writes only orderBy and
     * lowerBound.
     */
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (this@SearchQueryOptions.orderBy.defined) writer.writeString("orderBy", this@SearchQueryOptions.orderBy.value)
        if (this@SearchQueryOptions.categoryId.defined) writer.writeInt("categoryId", this@SearchQueryOptions.categoryId.value)
        // The bounds and scoreThreshold are written as Doubles, so a value of 100 goes out as
        // 100.0.
        if (this@SearchQueryOptions.lowerBound.defined) writer.writeDouble("lowerBound", this@SearchQueryOptions.lowerBound.value)
        if (this@SearchQueryOptions.upperBound.defined) writer.writeDouble("upperBound", this@SearchQueryOptions.upperBound.value)
        if (this@SearchQueryOptions.payType.defined) writer.writeString("payType", this@SearchQueryOptions.payType.value)
        if (this@SearchQueryOptions.shippingType.defined) writer.writeString("shippingType", this@SearchQueryOptions.shippingType.value)
        if (this@SearchQueryOptions.scoreThreshold.defined) writer.writeDouble("scoreThreshold", this@SearchQueryOptions.scoreThreshold.value)
        if (this@SearchQueryOptions.isResearch.defined) writer.writeBoolean("isResearch", this@SearchQueryOptions.isResearch.value)
        if (this@SearchQueryOptions.isPreciseSearch.defined) writer.writeBoolean("isPreciseSearch", this@SearchQueryOptions.isPreciseSearch.value)
        // A null list skips the let and hands writeList a null writer. Otherwise each brand id is
        // written as an Int in list order, and an empty list writes an empty list.
        if (this@SearchQueryOptions.brandIds.defined) writer.writeList("brandIds", this@SearchQueryOptions.brandIds.value?.let { list -> InputFieldWriter.ListWriter { w -> list.forEach { w.writeInt(it) } } })
        // Each ItemTagFilter writes itself as a nested object, so only its defined groupId and
        // keyId appear inside.
        if (this@SearchQueryOptions.productTagConditions.defined) writer.writeList("productTagConditions", this@SearchQueryOptions.productTagConditions.value?.let { list -> InputFieldWriter.ListWriter { w -> list.forEach { w.writeObject(it.marshaller()) } } })
        if (this@SearchQueryOptions.enableSalePageGroup.defined) writer.writeBoolean("enableSalePageGroup", this@SearchQueryOptions.enableSalePageGroup.value)
        if (this@SearchQueryOptions.isFiltered.defined) writer.writeBoolean("isFiltered", this@SearchQueryOptions.isFiltered.value)
        if (this@SearchQueryOptions.salePageGroupIconStyle.defined) writer.writeString("salePageGroupIconStyle", this@SearchQueryOptions.salePageGroupIconStyle.value)
        if (this@SearchQueryOptions.salePageGroupShowType.defined) writer.writeString("salePageGroupShowType", this@SearchQueryOptions.salePageGroupShowType.value)
    }
}
