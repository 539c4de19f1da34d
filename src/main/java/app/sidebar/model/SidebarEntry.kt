package app.sidebar.model

/**
 * One picture entry of a sidebar category's custom list (the category's recommended brands, from
 * the layout template Android_getCategoryRecommendBrandQuery returns): its title, picture and link.
 */
data class SidebarEntry(
    val title: String,
    val imageUrl: String?,
    val link: String?,
)
