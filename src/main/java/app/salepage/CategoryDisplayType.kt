/*
 * Names the ways a sale page category can be shown; each value string equals its constant's name.
 */
package app.salepage

enum class CategoryDisplayType(val value: String) {
    CategoryBreadcrumbs("CategoryBreadcrumbs"),
    CategoryTags("CategoryTags"),
    None("None"),
    ;

    companion object {}
}
