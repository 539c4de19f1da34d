package app.menu2

/** The push switch for price drops of kept products (pref_price_drop). */
class PriceDropItem : ProfileItem()
