package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.ScalarType

/**
 * The schema's custom scalars: each maps a GraphQL scalar to the class its adapter produces.
 */
enum class CustomType(private val typeName: String, private val className: String) : ScalarType {
    TIMESTAMP("Timestamp", "app.timestamp.Timestamp"),
    JSON("JSON", "app.timestamp.RawJson"),
    ID("ID", "kotlin.String");

    override fun typeName(): String = typeName

    override fun className(): String = className
}
