package app.navitem

/** The frequently-used shortcuts row at the top of the sidebar menu. */
class FrequentlyUsedItem : NavMenuItem()
