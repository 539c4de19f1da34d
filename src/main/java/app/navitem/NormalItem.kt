package app.navitem

import android.os.Bundle

/** A row that opens a screen: its title (text or string resource), the screen and its arguments. */
class NormalItem(val title: String?, @androidx.annotation.StringRes val titleRes: Int, navigateName: String, val args: Bundle) : NavMenuItem() {
    constructor(title: String?, navigateName: String, args: Bundle) : this(title, 0, navigateName, args)
    constructor(@androidx.annotation.StringRes titleRes: Int, navigateName: String, args: Bundle) : this(null, titleRes, navigateName, args)

    override fun getBundle(): Bundle = args
    init {
        this.navigateName = navigateName
        sideBarTitle = title ?: titleText(titleRes)
    }
}
