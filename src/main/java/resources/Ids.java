package resources;

import app.resources.R;

/** View ids the menu items' views carry. */
public final class Ids {
    public static int action_view_close_icon = R.id.action_view_close_icon;
}
