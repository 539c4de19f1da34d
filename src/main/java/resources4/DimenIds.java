/*
 * Declares one public static int per name, with distinct, strictly rising values from 2131165185
 * to 2131165889, ordered by lexicographic comparison of the field names. None of them falls in the
 * ranges used by ColorIds, LayoutIds or StringIds, so a value from this class cannot collide with
 * one from those. All fields are mutable statics rather than compile-time constants, so a switch
 * statement cannot use them as case labels, and a write anywhere changes what every later reader
 * sees.
 */
package resources4;

/**
 * Final class holding only static fields. The implicit public constructor yields empty instances,
 * so the fields are read through the class name.
 */
public final class DimenIds {
    /**
     * First value, 2131165185; 2131165184, one below it, is held by no field in this class.
     */
    public static int abc_action_bar_content_inset_material = 2131165185;
    public static int abc_action_bar_content_inset_with_nav = 2131165186;
    /**
     * abc_action_bar_default_height_material sorts before
     * abc_action_bar_default_padding_end_material because 'h' precedes 'p', giving 2131165187 and
     * 2131165188. The numbering tracks the full name, not any grouping by meaning.
     */
    public static int abc_action_bar_default_height_material = 2131165187;
    public static int abc_action_bar_default_padding_end_material = 2131165188;
    public static int abc_action_bar_default_padding_start_material = 2131165189;
    public static int abc_action_bar_elevation_material = 2131165190;
    public static int abc_action_bar_icon_vertical_padding_material = 2131165191;
    public static int abc_action_bar_overflow_padding_end_material = 2131165192;
    public static int abc_action_bar_overflow_padding_start_material = 2131165193;
    /**
     * abc_action_bar_stacked_max_height and abc_action_bar_stacked_tab_max_width are consecutive,
     * 2131165194 and 2131165195, since 'm' sorts before 't'.
     */
    public static int abc_action_bar_stacked_max_height = 2131165194;
    public static int abc_action_bar_stacked_tab_max_width = 2131165195;
    public static int abc_action_bar_subtitle_bottom_margin_material = 2131165196;
    public static int abc_action_bar_subtitle_top_margin_material = 2131165197;
    public static int abc_action_button_min_height_material = 2131165198;
    public static int abc_action_button_min_width_material = 2131165199;
    public static int abc_action_button_min_width_overflow_material = 2131165200;
    public static int abc_alert_dialog_button_bar_height = 2131165201;
    public static int abc_alert_dialog_button_dimen = 2131165202;
    public static int abc_button_inset_horizontal_material = 2131165203;
    public static int abc_button_inset_vertical_material = 2131165204;
    public static int abc_button_padding_horizontal_material = 2131165205;
    public static int abc_button_padding_vertical_material = 2131165206;
    public static int abc_cascading_menus_min_smallest_width = 2131165207;
    public static int abc_config_prefDialogWidth = 2131165208;
    public static int abc_control_corner_material = 2131165209;
    public static int abc_control_inset_material = 2131165210;
    public static int abc_control_padding_material = 2131165211;
    public static int abc_dialog_corner_radius_material = 2131165212;
    /**
     * The four abc_dialog_fixed_ entries run height_major, height_minor, width_major, width_minor
     * at 2131165213 to 2131165216, again in pure text order of the names.
     */
    public static int abc_dialog_fixed_height_major = 2131165213;
    public static int abc_dialog_fixed_height_minor = 2131165214;
    public static int abc_dialog_fixed_width_major = 2131165215;
    public static int abc_dialog_fixed_width_minor = 2131165216;
    public static int abc_dialog_list_padding_bottom_no_buttons = 2131165217;
    public static int abc_dialog_list_padding_top_no_title = 2131165218;
    public static int abc_dialog_min_width_major = 2131165219;
    public static int abc_dialog_min_width_minor = 2131165220;
    public static int abc_dialog_padding_material = 2131165221;
    public static int abc_dialog_padding_top_material = 2131165222;
    public static int abc_dialog_title_divider_material = 2131165223;
    /**
     * The _dark and _light variants take adjacent values, dark first: 2131165224 and 2131165225.
     */
    public static int abc_disabled_alpha_material_dark = 2131165224;
    public static int abc_disabled_alpha_material_light = 2131165225;
    public static int abc_dropdownitem_icon_width = 2131165226;
    public static int abc_dropdownitem_text_padding_left = 2131165227;
    public static int abc_dropdownitem_text_padding_right = 2131165228;
    public static int abc_edit_text_inset_bottom_material = 2131165229;
    public static int abc_edit_text_inset_horizontal_material = 2131165230;
    public static int abc_edit_text_inset_top_material = 2131165231;
    public static int abc_floating_window_z = 2131165232;
    /**
     * The large, plain and small list item heights land at 2131165233 to 2131165235 because 'l'
     * sorts before 'm' and 'm' before 's'.
     */
    public static int abc_list_item_height_large_material = 2131165233;
    public static int abc_list_item_height_material = 2131165234;
    public static int abc_list_item_height_small_material = 2131165235;
    public static int abc_list_item_padding_horizontal_material = 2131165236;
    public static int abc_panel_menu_list_width = 2131165237;
    public static int abc_progress_bar_height_material = 2131165238;
    public static int abc_search_view_preferred_height = 2131165239;
    public static int abc_search_view_preferred_width = 2131165240;
    public static int abc_seekbar_track_background_height_material = 2131165241;
    public static int abc_seekbar_track_progress_height_material = 2131165242;
    public static int abc_select_dialog_padding_start_material = 2131165243;
    public static int abc_star_big = 2131165244;
    public static int abc_star_medium = 2131165245;
    public static int abc_star_small = 2131165246;
    public static int abc_switch_padding = 2131165247;
    /**
     * The abc_text_size_ block runs contiguously from body_1 at 2131165248 to
     * title_material_toolbar at 2131165265. display_1 through display_4 follow digit order,
     * 2131165252 to 2131165255.
     */
    public static int abc_text_size_body_1_material = 2131165248;
    public static int abc_text_size_body_2_material = 2131165249;
    public static int abc_text_size_button_material = 2131165250;
    public static int abc_text_size_caption_material = 2131165251;
    public static int abc_text_size_display_1_material = 2131165252;
    public static int abc_text_size_display_2_material = 2131165253;
    public static int abc_text_size_display_3_material = 2131165254;
    public static int abc_text_size_display_4_material = 2131165255;
    public static int abc_text_size_headline_material = 2131165256;
    public static int abc_text_size_large_material = 2131165257;
    public static int abc_text_size_medium_material = 2131165258;
    public static int abc_text_size_menu_header_material = 2131165259;
    public static int abc_text_size_menu_material = 2131165260;
    public static int abc_text_size_small_material = 2131165261;
    public static int abc_text_size_subhead_material = 2131165262;
    public static int abc_text_size_subtitle_material_toolbar = 2131165263;
    public static int abc_text_size_title_material = 2131165264;
    public static int abc_text_size_title_material_toolbar = 2131165265;
    /**
     * Two values, 2131165266 and 2131165267, are skipped before this entry. ayp_12sp precedes
     * ayp_8dp because the character '1' sorts before '8', even though twelve is larger than eight.
     */
    public static int ayp_12sp = 2131165268;
    public static int ayp_8dp = 2131165269;
    public static int ayp_menu_dialog_container_margin = 2131165270;
    public static int ayp_menu_item_padding = 2131165271;
    public static int ayp_menu_item_text_size = 2131165272;
    /**
     * Gap from 2131165272 to 2131165301; the compat_ entries then run contiguously to 2131165307.
     */
    public static int compat_button_inset_horizontal_material = 2131165301;
    public static int compat_button_inset_vertical_material = 2131165302;
    public static int compat_button_padding_horizontal_material = 2131165303;
    public static int compat_button_padding_vertical_material = 2131165304;
    public static int compat_control_corner_material = 2131165305;
    public static int compat_notification_large_icon_max_height = 2131165306;
    public static int compat_notification_large_icon_max_width = 2131165307;
    /**
     * Jumps to 2131165366 for disabled_alpha_material_dark, with the light variant one above.
     */
    public static int disabled_alpha_material_dark = 2131165366;
    public static int disabled_alpha_material_light = 2131165367;
    /**
     * The fastscroll_ entries sit at 2131165408 to 2131165410, in the text order
     * default_thickness, margin, minimum_range.
     */
    public static int fastscroll_default_thickness = 2131165408;
    public static int fastscroll_margin = 2131165409;
    public static int fastscroll_minimum_range = 2131165410;
    /**
     * After a gap of two, the highlight_, hint_ and hint_pressed_ alpha entries fill 2131165413 to
     * 2131165419 without holes.
     */
    public static int highlight_alpha_material_colored = 2131165413;
    public static int highlight_alpha_material_dark = 2131165414;
    public static int highlight_alpha_material_light = 2131165415;
    public static int hint_alpha_material_dark = 2131165416;
    public static int hint_alpha_material_light = 2131165417;
    public static int hint_pressed_alpha_material_dark = 2131165418;
    public static int hint_pressed_alpha_material_light = 2131165419;
    /**
     * Resumes at 2131165424 after four unused values; the three item_touch_helper_ entries are
     * consecutive.
     */
    public static int item_touch_helper_max_drag_scroll_per_frame = 2131165424;
    public static int item_touch_helper_swipe_escape_max_velocity = 2131165425;
    public static int item_touch_helper_swipe_escape_velocity = 2131165426;
    /**
     * Largest gap in the class, from 2131165426 to 2131165830. The fifteen notification_ entries
     * then fill 2131165830 to 2131165844 with no holes.
     */
    public static int notification_action_icon_size = 2131165830;
    public static int notification_action_text_size = 2131165831;
    public static int notification_big_circle_margin = 2131165832;
    public static int notification_content_margin_start = 2131165833;
    /**
     * notification_large_icon_height precedes notification_large_icon_width, as 'h' sorts before
     * 'w', at 2131165834 and 2131165835.
     */
    public static int notification_large_icon_height = 2131165834;
    public static int notification_large_icon_width = 2131165835;
    public static int notification_main_column_padding_top = 2131165836;
    public static int notification_media_narrow_margin = 2131165837;
    public static int notification_right_icon_size = 2131165838;
    public static int notification_right_side_padding_top = 2131165839;
    public static int notification_small_icon_background_padding = 2131165840;
    public static int notification_small_icon_size_as_large = 2131165841;
    public static int notification_subtext_size = 2131165842;
    public static int notification_top_pad = 2131165843;
    public static int notification_top_pad_large_text = 2131165844;
    /**
     * The tooltip_ block starts at 2131165882, after another gap.
     */
    public static int tooltip_corner_radius = 2131165882;
    public static int tooltip_horizontal_padding = 2131165883;
    public static int tooltip_margin = 2131165884;
    public static int tooltip_precise_anchor_extra_offset = 2131165885;
    public static int tooltip_precise_anchor_threshold = 2131165886;
    public static int tooltip_vertical_padding = 2131165887;
    /**
     * tooltip_y_offset_non_touch sorts before tooltip_y_offset_touch because 'n' precedes 't', so
     * it takes 2131165888 and the last field takes 2131165889.
     */
    public static int tooltip_y_offset_non_touch = 2131165888;
    public static int tooltip_y_offset_touch = 2131165889;
}
