package util

/** Whether this text starts with [prefix], case ignored; false when either is null. */
fun String?.startsWithIgnoreCase(prefix: String?): Boolean =
    this != null && prefix != null && startsWith(prefix, ignoreCase = true)
