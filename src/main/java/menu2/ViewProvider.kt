/*
 * Lets a menu item expose the views it owns as a list.
 */
package menu2

import android.view.View

interface ViewProvider {
    fun getViews(): List<View>
}
