package app.navitem

/** A second-level category row under a category (SidebarAdapter view type 9: level 2). */
class SubCategoryItem : NavMenuItem()
