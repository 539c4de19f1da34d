package app.navitem

import android.os.Bundle

/** The store section's retail store entry row (inventory flag and retail store entry on), with its arguments. */
class SimpleItem(val args: Bundle) : NavMenuItem() {
    override fun getBundle(): Bundle = args
}
