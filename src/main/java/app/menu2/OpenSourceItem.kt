package app.menu2

/** The third-party software notices row. */
class OpenSourceItem : ProfileItem()
