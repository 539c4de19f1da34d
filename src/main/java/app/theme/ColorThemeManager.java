/*
 * Resolves UI colours, letting CMS-supplied hex strings override built-in colour resources, and
 * styles tags and buttons with the results. Every getter funnels into resolveColor,
 * resolveColorWithResource or resolveColorWithHexFallback. These ask getCachedColorHex for an
 * override by ColorKey name, checking first the static colorCache and then the preferences field,
 * and parse any hex found with Color.parseColor. Resources come through AppContainer's
 * resourceProvider. The WithResource and WithHexFallback paths act only when CmsConfig reports CMS
 * colours and otherwise return the caller's default, while resolveColor consults overrides
 * regardless of that flag.
 */
package app.theme;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.widget.DimenUtils;
import app.util.CrashLogger;
import app.settings.CmsConfig;
import app.resources.ColorRes2;
import v3.AppContainer;

import java.util.HashMap;

public final class ColorThemeManager {
    /**
     * volatile lets the unsynchronized first check in getInstance see only a fully built manager.
     */
    @Nullable
    public static volatile ColorThemeManager instance;
    /**
     * Per-key hex strings shared process-wide. A key can be stored with a null value, which
     * getCachedColorHex treats as a miss, so it goes on to read the preferences.
     */
    public static final HashMap<String, String> colorCache = new HashMap<>();
    public static final HashMap<String, String> colorOverrides = new HashMap<>();

    /**
     * Source of CMS hex strings keyed by ColorKey name, and of the link-colour trigger flag. While
     * it is null, every override lookup misses.
     */
    @Nullable
    public SharedPreferences preferences;

    public ColorThemeManager() {

    }

    /**
     * 使用Double Check Lock 去決定是不是要重新new
     */
    public static ColorThemeManager getInstance() {
        if (instance == null) {
            synchronized (ColorThemeManager.class) {
                if (instance == null) {
                    instance = new ColorThemeManager();
                }
            }
        }
        return instance;
    }


    /**
     * Goes through resolveColor, so a CMS mainThemeColor applies whether or not CmsConfig reports
     * CMS colours.
     */
    public int getMainThemeColor() {
        return resolveColor(ColorRes2.default_main_theme_color, ColorKey.mainThemeColor.name());
    }

    public int getMainThemeColorOrDefault(@ColorInt int defaultColor, @ColorRes int defaultColorResId) {
        return resolveColorWithResource(defaultColor, defaultColorResId, ColorKey.mainThemeColor.name());
    }

    /**
     * Divides each channel of the resolved main colour by 1.2 and truncates, e.g. rgb(240,120,60)
     * becomes rgb(200,100,50); Color.rgb makes the result opaque. Without CMS colours, the
     * undarkened result, which is then the caller's default, comes back.
     */
    public int getMainThemeDarkColor(@ColorInt int defaultColor, @ColorRes int defaultColorResId) {
        int mainColor = resolveColorWithResource(defaultColor, defaultColorResId, ColorKey.mainThemeColor.name());
        float fr = (float) (Color.red(mainColor) / 1.2);
        float fg = (float) (Color.green(mainColor) / 1.2);
        float fb = (float) (Color.blue(mainColor) / 1.2);
        return CmsConfig.getInstance().hasCmsColor() ? Color.rgb((int) fr, (int) fg, (int) fb) : mainColor;
    }


    public int getSubThemeColor() {
        return resolveColor(ColorRes2.default_sub_theme_color, ColorKey.subThemeColor.name());
    }

    public int getSubThemeColorOrDefault(@ColorInt int defaultColor, @ColorRes int defaultColorResId) {
        return resolveColorWithResource(defaultColor, defaultColorResId, ColorKey.subThemeColor.name());
    }


    /**
     * The regular* getters pass the regularColor key, which getCachedColorHex never overrides.
     * With CMS colours on, each returns its fixed resource colour; otherwise it returns the
     * caller's default.
     */
    public int getRegularBlueColor(@ColorInt int defaultColor) {
        return resolveColorWithResource(defaultColor, ColorRes2.cms_color_regularBlue, ColorKey.regularColor.name());
    }

    public int getRegularRedColor(@ColorInt int defaultColor) {
        return resolveColorWithResource(defaultColor, ColorRes2.cms_color_regularRed, ColorKey.regularColor.name());
    }

    /** The checkout summary's name for {@link #getMoneyColor(int)}: the colour of an amount to pay. */
    public int moneyColor(@ColorInt int defaultColor) {
        return getMoneyColor(defaultColor);
    }

    public int getRegularWhiteColor(@ColorInt int defaultColor) {
        return resolveColorWithResource(defaultColor, ColorRes2.cms_color_white, ColorKey.regularColor.name());
    }

    public int getRegularRedAlpha8Color(@ColorInt int defaultColor) {
        return resolveColorWithResource(defaultColor, ColorRes2.cms_color_regularRed_alpha_8, ColorKey.regularColor.name());
    }

    public int getBlackColor(@ColorInt int defaultColor) {
        return resolveColorWithResource(defaultColor, ColorRes2.cms_color_black, ColorKey.regularColor.name());
    }

    /** A text colour: the CMS regular colour's black when CMS colours are on, else the caller's default. */
    public int getFontColor(@ColorInt int defaultColor) {
        return getBlackColor(defaultColor);
    }

    /** The CMS colour of the palette key (a ColorKey name), else colorRes, when CMS colours are on; else the caller's default. */
    public int getPaletteColor(@ColorInt int defaultColor, @ColorRes int colorRes, String key) {
        return resolveColorWithResource(defaultColor, colorRes, key);
    }

    public int getBlackAlpha735Color(@ColorInt int defaultColor) {
        return resolveColorWithResource(defaultColor, ColorRes2.cms_color_black_735, ColorKey.regularColor.name());
    }

    public int getBlackAlpha20Color(@ColorInt int defaultColor) {
        return resolveColorWithResource(defaultColor, ColorRes2.cms_color_black_20, ColorKey.regularColor.name());
    }


    /**
     * Button getters use resolveColor, so they apply a CMS override even when CmsConfig reports no
     * CMS colours, and they fall back to a resource rather than to a caller default.
     */
    public int getPrimaryButtonBgColor() {
        return resolveColor(ColorRes2.cms_color_regularRed, ColorKey.primaryBtnBgColor.name());
    }

    public int getPrimaryButtonTextColor() {
        return resolveColor(ColorRes2.cms_color_white, ColorKey.primaryBtnTextColor.name());
    }

    public int getSecondaryButtonTextColor() {
        return resolveColor(ColorRes2.cms_color_regularRed, ColorKey.secondBtnTextColor.name());
    }

    /**
     * Unlike the regular getters, moneyColor can be overridden: CMS mode yields the CMS hex if one
     * is present, else cms_color_regularRed.
     */
    public int getMoneyColor(@ColorInt int defaultColor) {
        return resolveColorWithResource(defaultColor, ColorRes2.cms_color_regularRed, ColorKey.moneyColor.name());
    }

    /**
     * With the trigger flag set, a CMS linkColor can apply. Without the flag, or with no
     * preferences, the never-overridden regularColor key is used, so CMS mode yields
     * cms_color_regularBlue.
     */
    public int getLinkColor(@ColorInt int defaultColor) {
        if (preferences != null && preferences.getBoolean("com.torlanix.cms.cms_link_color_trigger", false))
            return resolveColorWithResource(defaultColor, ColorRes2.cms_color_regularBlue, ColorKey.linkColor.name());
        else return resolveColorWithResource(defaultColor, ColorRes2.cms_color_regularBlue, ColorKey.regularColor.name());
    }

    /**
     * Sets the text colour from the emphasis tag keys and builds a new rectangle background with
     * 2dp corners for each call.
     */
    public void applyEmphasisTagStyle(@NonNull TextView view) {
        view.setTextColor(resolveColor(ColorRes2.cms_color_white, ColorKey.emphasisTagTextColor.name()));
        Context context = view.getContext();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(resolveColor(ColorRes2.cms_color_regularRed, ColorKey.emphasisTagBgColor.name()));
        drawable.setCornerRadius(DimensionUtils.dpToPx(2.f, context.getResources().getDisplayMetrics()));
        view.setBackground(drawable);
    }

    /**
     * Same shape as the emphasis tag, but using the general tag keys, whose fallbacks are the
     * translucent red resources.
     */
    public void applyGeneralTagStyle(@NonNull TextView view) {
        view.setTextColor(resolveColor(ColorRes2.cms_color_regularRed_alpha_60, ColorKey.generalTagTextColor.name()));
        Context context = view.getContext();
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(resolveColor(ColorRes2.cms_color_regularRed_alpha_8, ColorKey.generalTagBgColor.name()));
        drawable.setCornerRadius(DimensionUtils.dpToPx(2.f, context.getResources().getDisplayMetrics()));
        view.setBackground(drawable);
    }


    /**
     * Colours are resolved again on each call, so a changed CMS colour shows the next time the
     * style is applied.
     */
    public void applyPrimaryButtonStyle(@NonNull TextView view) {
        view.setTextColor(getPrimaryButtonTextColor());
        view.setBackground(createPrimaryButtonDrawable(view.getContext()));
    }

    public void applySecondaryButtonStyle(@NonNull TextView view) {
        view.setTextColor(getSecondaryButtonTextColor());
        view.setBackground(createSecondaryButtonDrawable(view.getContext()));
    }

    /**
     * A fresh rectangle with 5dp corners, filled with the primary button background colour.
     */
    @NonNull
    public GradientDrawable createPrimaryButtonDrawable(@NonNull Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(getPrimaryButtonBgColor());
        drawable.setCornerRadius(DimensionUtils.dpToPx(5.f, context.getResources().getDisplayMetrics()));
        return drawable;
    }

    /**
     * The fill falls back to white and the 1dp border uses secondBtnBorderColor. The stroke width
     * comes from DimenUtils, while the corner radius comes from DimensionUtils.
     */
    @NonNull
    public GradientDrawable createSecondaryButtonDrawable(@NonNull Context context) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setStroke(DimenUtils.dpToPx(context, 1.0F),
                resolveColor(ColorRes2.cms_color_regularRed, ColorKey.secondBtnBorderColor.name()));
        drawable.setColor(resolveColor(ColorRes2.cms_color_white, ColorKey.secondBtnBgColor.name()));

        drawable.setCornerRadius(DimensionUtils.dpToPx(5.f, context.getResources().getDisplayMetrics()));
        return drawable;
    }


    // Uses the CMS color for the key if one is set, else the given color resource.
    public int resolveColor(int defaultColor, String key) {
        // defaultColor is a colour resource id here and is read from AppContainer's resources. An
        // override hex wins instead; an unparseable hex makes Color.parseColor throw
        // IllegalArgumentException.
        String overrideValue = getCachedColorHex(key);
        if (overrideValue != null) {
            defaultColor = Color.parseColor(overrideValue);
        } else if (AppContainer.getInstance() != null) {
            defaultColor = AppContainer.getInstance().resourceProvider.getResources().getColor(defaultColor);
        }
        // Stores the lookup result, possibly null, only the first time a key is seen. A stored
        // null does not block later preference reads, because getCachedColorHex treats it as a
        // miss.
        if (!colorCache.containsKey(key)) colorCache.put(key, overrideValue);
        return defaultColor;
    }

    public int resolveColorWithResource(int defaultColor, int colorRes, String key) {
        // When CmsConfig reports no CMS colours, nothing is looked up or cached and defaultColor
        // is returned untouched.
        if (CmsConfig.getInstance().hasCmsColor()) {
            String override = getCachedColorHex(key);
            if (override != null) {
                defaultColor = Color.parseColor(override);
            } else {
                // Relies on AppContainer having an instance; this path has no null check, unlike
                // resolveColor.
                defaultColor = AppContainer.getInstance().resourceProvider.getResources().getColor(colorRes);
            }
            if (!colorCache.containsKey(key)) {
                colorCache.put(key, override);
            }
        }
        return defaultColor;
    }

    public int resolveColorWithHexFallback(int defaultColor, String key, String fallbackHex) {
        // Same flow as resolveColorWithResource, but the CMS-mode fallback is a hex literal rather
        // than a resource.
        if (CmsConfig.getInstance().hasCmsColor()) {
            String override = getCachedColorHex(key);
            if (override != null) {
                defaultColor = Color.parseColor(override);
            } else {
                // E.g. a key with no override and a fallbackHex of "#FF0000" gives opaque red.
                defaultColor = Color.parseColor(fallbackHex);
            }
            if (!colorCache.containsKey(key)) {
                colorCache.put(key, override);
            }
        }
        return defaultColor;
    }

    // Looks the key up in the cache, then in the preferences; regularColor is never overridden.
    public String getCachedColorHex(String key) {
        if (ColorKey.regularColor.name().equals(key)) {
            return null;
        }
        // containsKey comes first because keys may map to null; a null hit falls through just as a
        // miss does.
        String cachedColor = colorCache.containsKey(key) ? colorCache.get(key) : null;
        if (cachedColor != null) {
            return cachedColor;
        }

        String colorFromPreferences = preferences != null ? preferences.getString(key, null) : null;
        if (colorFromPreferences != null) {
            return colorFromPreferences;
        }
        // Every lookup that finds no hex in the cache or the preferences records a non-fatal
        // exception through CrashLogger, so a key without a CMS colour is reported on every call.
        CrashLogger.Companion.getInstance().recordException(new Exception("Use CMS Default Color!"));
        return null;
    }

    public ColorThemeManager(int i) {
    }
}
