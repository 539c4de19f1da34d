package com.torlanix.data.model.sidebar

import navmenu.NavMenuItem

/** The sidebar's activity (event) menu: its title and one row an activity. */
class SideBarActivity(val title: String?) : NavMenuItem() {
    val nextList: ArrayList<NavMenuItem>? = ArrayList()
}
