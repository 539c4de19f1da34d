package app.navitem

/** The sidebar menu's row type (see navmenu.NavMenuItem). */
typealias NavMenuItem = navmenu.NavMenuItem
