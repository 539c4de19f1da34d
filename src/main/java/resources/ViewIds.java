package resources;

import app.resources.R;

/** View ids the tab pager page looks up. */
public final class ViewIds {
    public static int pager = R.id.pager;
    public static int slidingtab_tab = R.id.slidingtab_tab;
}
