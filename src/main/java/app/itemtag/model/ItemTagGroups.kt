/*
 * A page of tag groups; areMoreGroups signals that further groups exist.
 */
package app.itemtag.model

data class ItemTagGroups(
    val areMoreGroups: Boolean,
    val groups: List<ItemTagGroup>
)
