package com.torlanix.brivanor.v2.loyaltypoint

/**
 * A web API answer that was not a success (an HTTP failure, or a return code other than "API0001"):
 * the server's message, or null when it sent none, is the exception's message.
 */
class ApiErrorException(message: String?) : RuntimeException(message)
