package app.resource

/** The two-list combiner Function2BiFunction wraps for Rx's zip. */
typealias ResultCombiner = AnnouncementForceLogoutPairer
