/*
 * Reads a required Boolean field from an Apollo response reader, failing fast when it is absent.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.ResponseField
import com.apollographql.apollo.api.internal.ResponseReader

object BooleanFieldReader {
    
    fun readBoolean(reader: ResponseReader?, field: ResponseField): Boolean {
        return reader!!.readBoolean(field)!!
    }
}
