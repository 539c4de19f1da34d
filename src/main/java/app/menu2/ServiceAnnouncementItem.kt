package app.menu2

/** The terms-of-service row. */
class ServiceAnnouncementItem : ProfileItem()
