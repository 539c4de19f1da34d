package app.ui.compose

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import app.resources.ColorRes2
import app.theme.ColorThemeManager

/**
 * Wraps theme color providers and exposes Compose [Color] helpers for UI components.
 *
 * @param context Context used for color resource fallback.
 * @param themeSource Theme color manager; when `null`, resource colors are used.
 */
internal class ThemeColors(
    val context: Context,
    val themeSource: ColorThemeManager?,
) {
    /**
     * Each color falls back to a bundled resource when no theme manager is given.
     */
    fun mainColor(): Color {
        return Color(
            color = themeSource?.getMainThemeColor()
                ?: context.getColor(ColorRes2.default_main_theme_color)
        )
    }

    /**
     * Error and alert colors borrow button colors from the theme; only without a theme do they use
     * the red resource.
     */
    fun errorColor(): Color {
        return Color(
            color = themeSource?.getPrimaryButtonBgColor()
                ?: context.getColor(ColorRes2.cms_color_regularRed)
        )
    }

    /**
     * With a theme, the light color matches the primary button text color; without one it is
     * white.
     */
    fun lightColor(): Color {
        return Color(
            color = themeSource?.getPrimaryButtonTextColor()
                ?: context.getColor(ColorRes2.cms_color_white),
        )
    }

    fun alertColor(): Color {
        return Color(
            color = themeSource?.getSecondaryButtonTextColor()
                ?: context.getColor(ColorRes2.cms_color_regularRed)
        )
    }

    fun subThemeColor(): Color {
        return Color(
            color = themeSource?.getSubThemeColor()
                ?: context.getColor(ColorRes2.default_sub_theme_color)
        )
    }

    companion object {
        /** The theme's colours for the composition's context (resource colours in a preview, as NyStyleTopAppBar does). */
        val current: ThemeColors
            @Composable get() = ThemeColors(
                LocalContext.current,
                if (LocalInspectionMode.current) null else ColorThemeManager.getInstance(),
            )
    }
}
