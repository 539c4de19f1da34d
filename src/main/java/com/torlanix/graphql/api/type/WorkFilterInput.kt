/*
 * Serializes one staff-board filter input: key as a string, each selected value of data as a
 * string in list order, and type as its rawValue. All three are always written, since none of them
 * is an Input.
 */
package com.torlanix.graphql.api.type

import com.apollographql.apollo.api.InputType
import com.apollographql.apollo.api.internal.InputFieldMarshaller
import com.apollographql.apollo.api.internal.InputFieldWriter

/**
 * The schema's WorkFilterInput: a staff-board filter (category, brand, height ...) with its
 * selected values.
 */
data class WorkFilterInput(
    val key: String,
    val data: List<String>,
    val type: WorkFilterType,
) : InputType {
    override fun marshaller(): InputFieldMarshaller = InputFieldMarshaller.invoke { writer ->
        writer.writeString("key", this@WorkFilterInput.key)
        writer.writeList("data", InputFieldWriter.ListWriter { listItemWriter ->
            this@WorkFilterInput.data.forEach { listItemWriter.writeString(it) }
        })
        writer.writeString("type", this@WorkFilterInput.type.rawValue)
    }
}
