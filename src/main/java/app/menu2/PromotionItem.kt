package app.menu2

/** The push switch for the shop's promotions (pref_promotion). */
class PromotionItem : ProfileItem()
