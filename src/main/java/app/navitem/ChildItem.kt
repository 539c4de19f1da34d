package app.navitem

import android.os.Bundle

/** The store section's row for Taiwan shops (AppConfig.taiwanFlag), with its arguments. */
class ChildItem(val args: Bundle) : NavMenuItem() {
    override fun getBundle(): Bundle = args
}
