/*
 * Converts a GraphQL search-filter category into a CategoryTreeItem tree, copying id, name and
 * count from the searchCategory fragment at each level.
 */
package app.categorytree

import com.torlanix.graphql.api.search.Android_searchFiltersQuery

internal object CategoryTreeMapper {

  /**
   * Depth is fixed at five levels, the top category plus four child levels, and level-five nodes
   * always get an empty childList, so the result never goes deeper than five. Each level is built
   * with map, so children keep their source order and count: a top category with two children, the
   * first having one child of its own, yields a root with two entries in childList, and the first
   * of those has one.
   */
  @SuppressWarnings("checkstyle:LongMethod")
  fun Android_searchFiltersQuery.Category1.toCategoryTree() =
    CategoryTreeItem(
      categoryId = fragments.searchCategory.id,
      name = fragments.searchCategory.name,
      count = fragments.searchCategory.count,
      childList = childCategories.map { level2 ->
        CategoryTreeItem(
          categoryId = level2.fragments.searchCategory.id,
          name = level2.fragments.searchCategory.name,
          count = level2.fragments.searchCategory.count,
          childList = level2.childCategories.map { level3 ->
            CategoryTreeItem(
              categoryId = level3.fragments.searchCategory.id,
              name = level3.fragments.searchCategory.name,
              count = level3.fragments.searchCategory.count,
              childList = level3.childCategories.map { level4 ->
                CategoryTreeItem(
                  categoryId = level4.fragments.searchCategory.id,
                  name = level4.fragments.searchCategory.name,
                  count = level4.fragments.searchCategory.count,
                  childList = level4.childCategories.map { level5 ->
                    CategoryTreeItem(
                      categoryId = level5.fragments.searchCategory.id,
                      name = level5.fragments.searchCategory.name,
                      count = level5.fragments.searchCategory.count,
                      childList = emptyList()
                    )
                  }
                )
              }
            )
          }
        )
      }
    )
}
