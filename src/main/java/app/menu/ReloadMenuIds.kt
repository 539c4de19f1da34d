/*
 * Resource ids for the reload menu, exposed to Java as static fields.
 */
package app.menu

import androidx.annotation.IdRes
import app.resources.R

internal object ReloadMenuIds {
    @JvmField
    val reloadMenuId: Int = R.menu.reload_menu

    @JvmField
    @IdRes
    val reloadIconId: Int = R.id.action_view_reload_icon
}
