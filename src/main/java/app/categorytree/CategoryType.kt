package app.categorytree

internal sealed interface CategoryType {
  /**
   * Type for rows that are enabled but never selected.
   */
  object CategoryTypeNone: CategoryType

  data class Siblings(val isSelected: Boolean): CategoryType
}
