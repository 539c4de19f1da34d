package app.login.api

/** The same present type as [present.MemberPresentType], named from this package. */
typealias MemberPresentType = present.MemberPresentType
