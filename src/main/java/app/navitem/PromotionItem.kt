package app.navitem

import android.os.Bundle

/** The about section's first row (ahead of the QR-code share row), with its arguments. */
class PromotionItem(val args: Bundle) : NavMenuItem() {
    override fun getBundle(): Bundle = args
}
