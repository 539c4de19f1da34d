package content

/** The same content types as [v2.ContentType], named from this package. */
typealias ContentType = v2.ContentType
