/*
 * Declares one public static int per name, each value distinct. Values rise with the lexicographic
 * order of the field names, and every _dark/_light pair sits on consecutive numbers with dark
 * first. The fields are not final, so they are not compile-time constants: they cannot serve as
 * switch case labels, and any code may reassign them at runtime. The range, 2131099648 to
 * 2131100586, does not overlap the ranges in DimenIds, LayoutIds or StringIds, so a value alone
 * shows which of these classes it came from.
 */
package resources4;

/**
 * Final, so it cannot be subclassed. With no declared constructor, Java still supplies a public
 * no-argument one, but an instance carries no state because every field is static.
 */
public final class ColorIds {
    /**
     * Lowest value in the class. abc_background_cache_hint_selector_material_light follows at
     * exactly one more, and each dark/light pair below repeats that pattern.
     */
    public static int abc_background_cache_hint_selector_material_dark = 2131099648;
    public static int abc_background_cache_hint_selector_material_light = 2131099649;
    public static int abc_btn_colored_borderless_text_material = 2131099650;
    public static int abc_btn_colored_text_material = 2131099651;
    public static int abc_color_highlight_material = 2131099652;
    /**
     * abc_decor_view_status_guard is not a dark/light pair: the bare name sorts before its _light
     * variant, giving 2131099653 and 2131099654.
     */
    public static int abc_decor_view_status_guard = 2131099653;
    public static int abc_decor_view_status_guard_light = 2131099654;
    public static int abc_hint_foreground_material_dark = 2131099655;
    public static int abc_hint_foreground_material_light = 2131099656;
    public static int abc_primary_text_disable_only_material_dark = 2131099657;
    public static int abc_primary_text_disable_only_material_light = 2131099658;
    public static int abc_primary_text_material_dark = 2131099659;
    public static int abc_primary_text_material_light = 2131099660;
    public static int abc_search_url_text = 2131099661;
    public static int abc_search_url_text_normal = 2131099662;
    public static int abc_search_url_text_pressed = 2131099663;
    public static int abc_search_url_text_selected = 2131099664;
    public static int abc_secondary_text_material_dark = 2131099665;
    public static int abc_secondary_text_material_light = 2131099666;
    public static int abc_tint_btn_checkable = 2131099667;
    public static int abc_tint_default = 2131099668;
    public static int abc_tint_edittext = 2131099669;
    public static int abc_tint_seek_thumb = 2131099670;
    public static int abc_tint_spinner = 2131099671;
    public static int abc_tint_switch_track = 2131099672;
    public static int accent_material_dark = 2131099673;
    public static int accent_material_light = 2131099674;
    /**
     * Numbering is not contiguous: after accent_material_light at 2131099674, this entry takes
     * 2131099676, so 2131099675 belongs to no field here.
     */
    public static int androidx_core_ripple_material_light = 2131099676;
    public static int androidx_core_secondary_text_default_material_light = 2131099677;
    public static int ayp_drop_shadow = 2131099678;
    public static int ayp_item_selected = 2131099679;
    public static int ayp_menu_icons = 2131099680;
    public static int ayp_menu_text = 2131099681;
    public static int ayp_red = 2131099682;
    /**
     * Another skip: 2131099683 has no field, and background_floating_material_dark starts at
     * 2131099684.
     */
    public static int background_floating_material_dark = 2131099684;
    public static int background_floating_material_light = 2131099685;
    public static int background_material_dark = 2131099686;
    public static int background_material_light = 2131099687;
    /**
     * Large jump from 2131099687 to 2131099760, so code must not assume neighbouring names have
     * neighbouring values or compute one id from another.
     */
    public static int bright_foreground_disabled_material_dark = 2131099760;
    public static int bright_foreground_disabled_material_light = 2131099761;
    public static int bright_foreground_inverse_material_dark = 2131099762;
    public static int bright_foreground_inverse_material_light = 2131099763;
    public static int bright_foreground_material_dark = 2131099764;
    public static int bright_foreground_material_light = 2131099765;
    public static int button_material_dark = 2131099791;
    public static int button_material_light = 2131099792;
    public static int dim_foreground_disabled_material_dark = 2131099919;
    public static int dim_foreground_disabled_material_light = 2131099920;
    public static int dim_foreground_material_dark = 2131099921;
    public static int dim_foreground_material_light = 2131099922;
    public static int error_color_material_dark = 2131099923;
    public static int error_color_material_light = 2131099924;
    public static int foreground_material_dark = 2131099990;
    public static int foreground_material_light = 2131099991;
    public static int highlighted_text_material_dark = 2131099996;
    public static int highlighted_text_material_light = 2131099997;
    /**
     * Jumps from 2131099997 to 2131100338; within the material_ names the numbers still follow
     * text order.
     */
    public static int material_blue_grey_800 = 2131100338;
    public static int material_blue_grey_900 = 2131100339;
    public static int material_blue_grey_950 = 2131100340;
    public static int material_deep_teal_200 = 2131100342;
    public static int material_deep_teal_500 = 2131100343;
    public static int material_grey_100 = 2131100410;
    public static int material_grey_300 = 2131100411;
    /**
     * material_grey_50 comes after material_grey_300 because names compare as text, so '5' sorts
     * after '3'. Its value, 2131100412, is one past material_grey_300's 2131100411 and not below
     * material_grey_100.
     */
    public static int material_grey_50 = 2131100412;
    public static int material_grey_600 = 2131100413;
    public static int material_grey_800 = 2131100414;
    public static int material_grey_850 = 2131100415;
    public static int material_grey_900 = 2131100416;
    public static int notification_action_color_filter = 2131100499;
    public static int notification_icon_bg_color = 2131100500;
    public static int primary_dark_material_dark = 2131100512;
    public static int primary_dark_material_light = 2131100513;
    public static int primary_material_dark = 2131100514;
    public static int primary_material_light = 2131100515;
    public static int primary_text_default_material_dark = 2131100517;
    public static int primary_text_default_material_light = 2131100518;
    public static int primary_text_disabled_material_dark = 2131100519;
    public static int primary_text_disabled_material_light = 2131100520;
    public static int ripple_material_dark = 2131100533;
    public static int ripple_material_light = 2131100534;
    public static int secondary_text_default_material_dark = 2131100536;
    public static int secondary_text_default_material_light = 2131100537;
    public static int secondary_text_disabled_material_dark = 2131100538;
    public static int secondary_text_disabled_material_light = 2131100539;
    public static int switch_thumb_disabled_material_dark = 2131100564;
    public static int switch_thumb_disabled_material_light = 2131100565;
    public static int switch_thumb_material_dark = 2131100566;
    public static int switch_thumb_material_light = 2131100567;
    public static int switch_thumb_normal_material_dark = 2131100568;
    public static int switch_thumb_normal_material_light = 2131100569;
    /**
     * Highest value in the class, 2131100586, paired with tooltip_background_light one above it.
     */
    public static int tooltip_background_dark = 2131100585;
    public static int tooltip_background_light = 2131100586;
}
