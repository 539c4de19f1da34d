package app.navitem

/** A category row of the sidebar menu (see navmenu.CouponItem). */
typealias CouponItem = navmenu.CouponItem
