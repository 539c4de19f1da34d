package app.navitem

/** The category section's title row. */
class SectionTitleItem : NavMenuItem()
