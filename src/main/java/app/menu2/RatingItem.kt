package app.menu2

/** The row that opens the app's store page to rate it. */
class RatingItem : ProfileItem()
