package iconfont;

import app.resources.StringIds;

/** The icon font's glyph strings (the radio button's two states), as the app's string table has them. */
public final class IconStringIds {
    public static int icon_radio_selected = StringIds.icon_radio_selected;
    public static int icon_radio_unselected = StringIds.icon_radio_unselected;

    private IconStringIds() {
    }
}
