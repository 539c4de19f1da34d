package app.widget2

/** The coupon list adapter's separator row (view type 0): the zero-span row [ZeroSpanProvider]. */
typealias TitleListItem = ZeroSpanProvider
