package app.navitem

/** A child category row shown as a category (expanded under its parent). */
class CategoryItem(val item: NavMenuItem) : NavMenuItem()
