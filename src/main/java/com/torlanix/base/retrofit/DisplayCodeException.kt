package com.torlanix.base.retrofit

/**
 * A failure to show to the user as an error serial (ErrorSerialFormat.buildSerial): the host,
 * the API, the error and the page it happened on.
 */
class DisplayCodeException(@JvmField val displayCode: String) : RuntimeException(displayCode) {
    /** The same serial, under the name the page states use. */
    val statusCode: String
        get() = displayCode
}
