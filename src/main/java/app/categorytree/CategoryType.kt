/*
 * Tells a row whether it is a plain enabled entry or a sibling, which may be selected.
 */
package app.categorytree

internal sealed interface CategoryType {
  object CategoryTypeNone: CategoryType

  data class CategoryTypeSiblings(val isSelected: Boolean): CategoryType
}
