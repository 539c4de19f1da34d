package app.menu2

/** The email switch for order progress (pref_email_trades_order). */
class EmailTelriNexItem : ProfileItem()
