/*
 * Turns a ByteString into an okio Buffer so that byte-based parsing can reuse the stream parser,
 * after null-checking the caller's arguments.
 */
package com.torlanix.graphql.api

import com.apollographql.apollo.api.ScalarTypeAdapters
import kotlin.jvm.internal.Intrinsics
import okio.Buffer
import okio.ByteString

object ByteStringBuffers {

    // Null-checks the two named arguments, then copies value into a fresh buffer.
    fun copyToBuffer(
        byteString: ByteString?,
        byteStringName: String?,
        scalarTypeAdapters: ScalarTypeAdapters?,
        scalarTypeAdaptersName: String?, value: ByteString): Buffer {
        Intrinsics.checkNotNullParameter(byteString, byteStringName)
        Intrinsics.checkNotNullParameter(scalarTypeAdapters, scalarTypeAdaptersName)
        // Each call gets a new Buffer, so parsing can consume it without affecting value.
        val result = Buffer()
        result.write(value)
        return result
    }
}
