package app.login.callbacks

/** The simple login page's button (ClickDispatcher kind 0: a route key opened from the LoginSimpleFragment), as the page names it. */
typealias RouteClickListener = ClickDispatcher
