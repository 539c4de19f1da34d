package app.menu2

/** A settings row the custom row holder (SettingCustomViewHolder) is bound to; it adds nothing to [SettingItem]. */
interface CustomSettingItem : SettingItem
