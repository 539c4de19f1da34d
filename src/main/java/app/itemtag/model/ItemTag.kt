/*
 * One tag, pairing its displayed label with its identifier.
 */
package app.itemtag.model

data class ItemTag(
    val displayName: String,
    val tagId: String,
)
