/*
 * Writes each string of the list, in order, to an Apollo ListItemWriter as GraphQL list input.
 */
package com.torlanix.graphql.api.telreMex

import com.apollographql.apollo.api.internal.InputFieldWriter

class StringListWriter(private val list: List<String>) : InputFieldWriter.ListWriter {

    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        list.forEach {
            listItemWriter.writeString(it)
        }
    }
}
