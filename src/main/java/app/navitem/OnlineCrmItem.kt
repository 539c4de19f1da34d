package app.navitem

/** The shop's online customer service (LINE CRM) row. */
class OnlineCrmItem : NavMenuItem()
