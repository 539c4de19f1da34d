package app.menu2

/** An empty gap before the other settings. */
class SpacerItem : ProfileItem()
