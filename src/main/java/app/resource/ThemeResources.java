/*
 * Holds three integer IDs as public static, non-final int fields.
 */
package app.resource;

public final class ThemeResources {
    public static int bg_sidebar_card = 2131820545;
    public static int theme_json = 2131820548;
    public static int theme_json_old = 2131820549;
}
