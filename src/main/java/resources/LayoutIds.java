package resources;

import app.resources.R;

/** Layout ids the tab pager page reads. */
public final class LayoutIds {
    public static int tab_pager = R.layout.tab_pager;
}
