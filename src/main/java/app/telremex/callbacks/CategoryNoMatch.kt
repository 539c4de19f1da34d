/*
 * Carries a fallback category id, which defaults to 0 when omitted.
 */
package app.telremex.callbacks

data class CategoryNoMatch(val defaultCategoryId: Int = 0)
