package navmenu;

/** A row of the sidebar's category menu; [CouponItem] is a category row. */
public abstract class NavMenuItem {
}
