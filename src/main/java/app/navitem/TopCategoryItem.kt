package app.navitem

/** A top-level category row (SidebarAdapter view type 18: level 1, its title on up to two lines). */
class TopCategoryItem : NavMenuItem()
