package app.menu2

/** The push switch for customer-service replies (pref_serv_reply). */
class ServiceReplyItem : ProfileItem()
