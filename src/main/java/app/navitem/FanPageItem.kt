package app.navitem

import android.os.Bundle

/** The shop's Facebook fan page row: the screen it opens and its arguments. */
class FanPageItem(navigateName: String, val args: Bundle) : NavMenuItem() {
    override fun getBundle(): Bundle = args
    init {
        this.navigateName = navigateName
    }
}
