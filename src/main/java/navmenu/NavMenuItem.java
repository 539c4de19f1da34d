package navmenu;

/**
 * A row of the sidebar's menu list (NavigationPageViewModel's items): the screen it opens
 * (navigateName, a fragment's class name or a destination key), its badge text ("N" for new) and
 * whether its child rows are expanded.
 */
public abstract class NavMenuItem {
    public String navigateName;
    public String badge;
    public boolean expend;
}
