package com.torlanix.nineyirouter.exception

/** Thrown when the router gets an invalid request or its route table can't be loaded. */
class HandlerException(message: String, val code: Int = 0) : RuntimeException(message)
