/*
 * Writes nullable ItemTagFilter inputs in order to an Apollo ListItemWriter, one object per
 * element.
 */
package com.torlanix.graphql.api.telreMex

import com.torlanix.graphql.api.type.ItemTagFilter

import com.apollographql.apollo.api.internal.InputFieldWriter

class ItemTagFilterListWriter(private val list: List<ItemTagFilter?>) : InputFieldWriter.ListWriter {

    override fun write(listItemWriter: InputFieldWriter.ListItemWriter) {
        list.forEach {
            // Null elements are not skipped; a null marshaller is passed instead.
            listItemWriter.writeObject(it?.marshaller())
        }
    }
}
