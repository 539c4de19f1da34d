package app.menu2

/** The email switch for promotions (pref_email_promotion). */
class EmailPromotionItem : ProfileItem()
