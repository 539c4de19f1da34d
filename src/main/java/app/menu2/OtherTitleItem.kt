package app.menu2

/** The header of the other settings. */
class OtherTitleItem : ProfileItem()
