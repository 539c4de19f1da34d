package com.torlanix.nineyirouter.utils

/** A route pattern's named group could not be read; passed on to the caller rather than read as "no value". */
class OldMatcherFindGroupException(message: String? = null, cause: Throwable? = null) : RuntimeException(message, cause)
