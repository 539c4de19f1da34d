package com.torlanix.base.retrofit

/**
 * A failure the shopper is shown as a short error code ([displayCode], e.g. a serial built by
 * ErrorSerialFormat), so support can tell which service and step failed.
 */
class DisplayCodeException(val displayCode: String) : RuntimeException(displayCode)
