package theme

/** The shop theme's Compose colours under the name the brand image imports ([colors.ThemeColors]). */
typealias ThemeColors = colors.ThemeColors
