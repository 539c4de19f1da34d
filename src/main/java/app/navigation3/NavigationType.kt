package app.navigation3

/** CMS module types the shop can enable (AppSettings.enableCmsModuleTypes); [value] is the BFF's name. */
enum class NavigationType(val value: String) {
    INLINE("Inline"),
}
