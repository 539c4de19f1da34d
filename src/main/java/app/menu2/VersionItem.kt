package app.menu2

/** The app's version row. */
class VersionItem : ProfileItem()
