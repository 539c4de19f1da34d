package app.menu2

/** The header of the email switches. */
class EmailNotifyTitleItem : ProfileItem()
