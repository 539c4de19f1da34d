package app.menu2

/** The email switch for price drops (pref_email_price_drop). */
class EmailPriceDropItem : ProfileItem()
