package app.menu2

/** The push switch for order progress (pref_trades_order). */
class TelriNexItem : ProfileItem()
