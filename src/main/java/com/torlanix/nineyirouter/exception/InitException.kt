package com.torlanix.nineyirouter.exception

/** Thrown when the router is used before it has been initialised with a context. */
class InitException(message: String) : RuntimeException(message)
