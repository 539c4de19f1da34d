/*
 * Reads a required Int field from an Apollo response reader, throwing when it is absent.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object IntFieldReader {
    
    fun readInt(reader: ResponseReader?, field: ResponseField): Int {
        return reader!!.readInt(field)!!
    }
}
