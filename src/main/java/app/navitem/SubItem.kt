package app.navitem

/** A child row (expanded under its parent) at its indent level. */
class SubItem(val item: NavMenuItem, val level: Int = 1) : NavMenuItem()
