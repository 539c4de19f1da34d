/*
 * Carries one product-tag condition for SearchQueryOptions.productTagConditions. groupId and keyId
 * are each written only when their Input is defined, so an absent one is left out and a defined
 * null goes to writeString as null.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The schema's ItemTagFilter: one selected product tag (its group and key).
 */
data class ItemTagFilter(
    val groupId: Input<String> = Input.absent(),
    val keyId: Input<String> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (this@ItemTagFilter.groupId.defined) writer.writeString("groupId", this@ItemTagFilter.groupId.value)
        if (this@ItemTagFilter.keyId.defined) writer.writeString("keyId", this@ItemTagFilter.keyId.value)
    }
}
