/*
 * A named tag group whose areMoreTags flag marks further tags beyond this list.
 */
package app.itemtag.model

data class ItemTagGroup(
    val groupDisplayName: String,
    val groupId: String,
    val areMoreTags: Boolean,
    val tags: List<ItemTag>
)
