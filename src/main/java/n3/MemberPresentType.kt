package n3

/** The same present type as [present.MemberPresentType], named from this package. */
typealias MemberPresentType = present.MemberPresentType
