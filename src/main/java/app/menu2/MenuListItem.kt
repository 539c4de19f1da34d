package app.menu2

/** The settings row ([SettingItem]) under the name the title rows implement it by. */
typealias MenuListItem = SettingItem
