package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The schema's PagingInput: a page of count items starting at startIndex; an absent count lets
 * the server choose the page size.
 */
data class PagingInput(
    val count: Input<Int> = Input.absent(),
    val startIndex: Int,
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        if (this@PagingInput.count.defined) writer.writeInt("count", this@PagingInput.count.value)
        writer.writeInt("startIndex", this@PagingInput.startIndex)
    }
}
