package app.navitem

import app.resource.StringResources

/**
 * The sidebar's referee row (SidebarAdapter view type 12), which SidebarVisibilityListener adds
 * before the settings row when the shop's referee switch is on: its [label] is the shop's name for
 * a referee (AppConfig's referrer code), the generic referee title when that is blank. A tap checks
 * the device's referee (NavigationPageFragment).
 */
class ExpandableItem : NavMenuItem() {
    var label: String?
        get() = sideBarTitle
        set(value) {
            sideBarTitle = value?.takeIf { it.isNotBlank() } ?: titleText(StringResources.referee)
        }
}
