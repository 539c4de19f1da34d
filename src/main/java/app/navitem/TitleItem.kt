package app.navitem

/** A child row shown as a title (expanded under its parent). */
class TitleItem(val item: NavMenuItem) : NavMenuItem()
