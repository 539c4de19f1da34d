/*
 * Shows or hides the fragment's empty view whenever the observed Boolean changes. When it shows
 * the view, it sets the no-item image and picks the title from app config, the current service
 * type and retail-store prefs.
 */
package app.telremex.callbacks

import android.view.View
import androidx.lifecycle.Observer
import app.telmetix.getCurrentType
import app.resource.DrawableIds
import app.resources.StringIds
import app.salepage.ServiceType
import app.settings.AppConfig
import app.cookie.RetailStorePrefs
import com.torlanix.px.telremex.PxTelreMexFragment

internal class PxSalePageEmptyViewObserver(private val fragment: PxTelreMexFragment) :
    Observer<Boolean> {
    override fun onChanged(isEmpty: Boolean) {
        if (isEmpty) {
            fragment.emptyView.visibility = View.VISIBLE
            fragment.emptyView.setEmptyImage(DrawableIds.no_item)
            // The retail-store-not-supported title is chosen only when all three hold: preorder is
            // enabled, the type is RetailStore and isLocationStoreEnable2 is false. Every other
            // combination gets the standard empty title.
            val emptyTitle = if (AppConfig.isPreorderEnabled &&
                getCurrentType() == ServiceType.RetailStore) {
                if (RetailStorePrefs.getInstance(fragment.binding.root.context)
                    .isLocationStoreEnable2) {
                    StringIds.empty_salepage_title
                } else {
                    StringIds.empty_salepage_retail_store_not_support_title
                }
            } else {
                StringIds.empty_salepage_title
            }
            fragment.emptyView.setTitle(emptyTitle)
            fragment.emptyView.visibility = View.VISIBLE
        } else {
            // Hiding also resets the empty view, so the next empty state starts from the image and
            // title set above.
            fragment.emptyView.visibility = View.GONE
            fragment.emptyView.reset()
        }
    }

}
