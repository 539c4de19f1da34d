/*
 * Serializes the sale-page extra query's inputs into an Apollo InputFieldWriter, writing each
 * variable under its GraphQL name; required fields always go out, optional ones only when set.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

class Android_salePage_extraQuery_Marshaller(private val query: Android_salePage_extraQuery) : InputFieldMarshaller {
    override fun marshal(writer: InputFieldWriter)
    {
        writer.writeInt("shopId", query.shopId);
        writer.writeString("salePageId", query.salePageId);
        // The source enum is sent as its raw string value.
        writer.writeString("source", query.source.rawValue);
        // Optional inputs are only written when they were explicitly defined
        if (query.orderBy.defined) writer.writeString("orderBy", query.orderBy.value);
        writer.writeString("layoutCode", query.layoutCode);
        writer.writeString("templateCode", query.templateCode);
        if (query.targetType.defined) writer.writeString("targetType", query.targetType.value);
        writer.writeInt("supportVersion", query.supportVersion);
        // A sourcePage that is defined but null is still written, as null, through the safe call;
        // an undefined one is omitted.
        if (query.sourcePage.defined) writer.writeString("sourcePage", query.sourcePage.value?.rawValue);
    }
}
