package resources;

import app.resources.R;

/** Menu resources the menu item factory inflates. */
public final class Menus {
    public static int close_menu = R.menu.close_menu;
}
