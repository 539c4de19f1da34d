package app.navitem

import app.resource.StringResources

import android.os.Bundle

/** The about section's first row, sharing the app (ahead of the QR-code share row), with its arguments. */
class PromotionItem(val args: Bundle) : NavMenuItem() {
    init {
        sideBarTitle = titleText(StringResources.share_app_sidebar_title)
    }

    override fun getBundle(): Bundle = args
}
