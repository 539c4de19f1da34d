package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.Input
import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller

/**
 * The schema's DataArguments for CMS pages: the client asking and the most results per request.
 */
data class DataArguments(
    val appSourceType: String,
    val maxResultsPerRequest: Input<Int> = Input.absent(),
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("appSourceType", this@DataArguments.appSourceType)
        if (this@DataArguments.maxResultsPerRequest.defined) {
            writer.writeInt("maxResultsPerRequest", this@DataArguments.maxResultsPerRequest.value)
        }
    }
}
