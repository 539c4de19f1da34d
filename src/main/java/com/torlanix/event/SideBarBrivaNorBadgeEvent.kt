package com.torlanix.event

/** Posted on the app's event bus when the member data changed, so the side bar redraws its member badge. */
class SideBarBrivaNorBadgeEvent
