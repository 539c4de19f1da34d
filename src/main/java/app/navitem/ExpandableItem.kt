package app.navitem

/** A row with child rows that expand under it when tapped (SidebarAdapter view type 12). */
class ExpandableItem : NavMenuItem()
