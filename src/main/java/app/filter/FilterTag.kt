/*
 * Immutable filter chip tag, matched by tagId, with a helper that returns a new instance where
 * only isSelected changes.
 */
package app.filter

data class FilterTag(
    val tagId: String,
    val tagName: String,
    val isSelected: Boolean
) {
    companion object {
        fun copyWithSelected(
            filterTag: FilterTag,
            isSelected: Boolean
        ): FilterTag {
            return FilterTag(
                tagId = filterTag.tagId,
                tagName = filterTag.tagName,
                isSelected = isSelected
            )
        }
    }
}
