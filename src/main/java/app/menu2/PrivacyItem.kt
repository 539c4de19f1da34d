package app.menu2

/** The privacy policy row. */
class PrivacyItem : ProfileItem()
