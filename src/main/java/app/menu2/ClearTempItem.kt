package app.menu2

/** The row that clears the cached files. */
class ClearTempItem : ProfileItem()
