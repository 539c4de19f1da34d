package sidebarmodel

import navigation.NavigationItemData
import navigation.SidebarRecord

/**
 * One cell of the sidebar's content area (a sub-category): what a tap does and how it is tracked,
 * how many columns its grid has, whether it shows as text or as a picture, and its value (the
 * cell's key in the grid).
 */
data class NavigationItem(
    val actionType: NavigationItemData,
    val record: SidebarRecord,
    val columns: Int,
    val type: NavigationItemType,
    val value: String,
)

/** How a content-area cell shows. */
enum class NavigationItemType {
    Text,
    Image,
}

/** The kinds of content-area cell (its grid's content type): a text or picture category, or a recommended brand. */
enum class CategoryType {
    CategoryText,
    CategoryImage,
    CustomBrandRecommend,
}
