package app.menu2

/** The SMS switch for promotions (pref_sms_promote). */
class SmsPromoteItem : ProfileItem()
