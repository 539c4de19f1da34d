package app.util

/** String checks as callers name them through `StringUtils.` (the top-level ones live in StringUtils.kt). */
object StringUtils {
    @JvmStatic
    fun isNullOrEmpty(value: String?): Boolean = value.isNullOrEmpty()
}
