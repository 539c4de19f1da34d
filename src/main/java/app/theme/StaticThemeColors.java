/*
 * Fixed theme colours read straight from colour resources through AppContainer's resource
 * provider, with no CMS override, plus a check of the hex colour format. Each getter needs
 * AppContainer to have an instance, because that instance is dereferenced without a check.
 */
package app.theme;

import java.util.regex.Pattern;

import app.resources.ColorRes2;
import v3.AppContainer;

public final class StaticThemeColors {

    public static int getBorderStyleColor() {
        return AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes2.color_borderstyle);
    }

    public static int getSideBadgeFontColor() {
        return AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes2.font_side_badge);
    }

    public static int getBodyBgColor() {
        return AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes2.bg_body);
    }

    public static int getButtonColor() {
        // Unlike the other getters, this one takes its id from app.resources.R.color rather than
        // ColorRes2.
        return AppContainer.getInstance().resourceProvider.getResources().getColor(app.resources.R.color.bg_button);
    }

    public static int getNaviBgColor() {
        return AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes2.bg_navi);
    }

    public static int getNaviFontColor() {
        return AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes2.font_navi);
    }

    public static int getNaviIconBgColor() {
        return AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes2.bg_navi_icon);
    }

    public static int getSideMemberBgColor() {
        return AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes2.bg_side_member);
    }

    public static int getNaviBarlineColor() {
        return AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes2.bg_navi_barline);
    }

    public static int getPriceFontColor() {
        return AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes2.font_color_price);
    }

    public static int getTabItemListFontColor() {
        return AppContainer.getInstance().resourceProvider.getResources().getColor(ColorRes2.font_tab_itemlist);
    }



    public static boolean isValidHexColor(String mHexCode) {
        // Accepts only a hash followed by exactly six hex digits of either case, because matches()
        // must cover the whole string. "#1a2B3c" passes, while "#FFF", "1A2B3C" and an eight-digit
        // value with alpha fail.
        Pattern pattern = Pattern.compile("#([A-F]|[a-f]|[0-9]){6}");
        return pattern.matcher(mHexCode).matches();
    }

}
