package app.menu2

/** The settings list's row as TitleItem and TitleIconItem name it: the same type as [SettingItem]. */
typealias MenuListItem = SettingItem
