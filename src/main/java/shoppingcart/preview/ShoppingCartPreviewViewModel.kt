/*
 * Holds the preview screen's state: a non-null list of preview groups, the progress bar state, and
 * events for the empty state and two navigation targets, each event created lazily on first
 * access. A click first records the chosen type in preferences. For RetailStore it fires
 * retail-store navigation when location-store mode is off or the default location is in use; every
 * other case fires default navigation.
 */
package shoppingcart.preview

import android.content.Context
import androidx.lifecycle.ViewModel
import app.livedata.NonNullMutableLiveData
import app.livedata.refreshLiveData
import app.lifecycle.gate.MutableLiveData2
import app.cookie.RetailStorePrefs
import app.cookie.ShoppingCartPreviewPrefs

/**
 * Shopping cart preview view model
 *
 */
class ShoppingCartPreviewViewModel(
    val repo: ShoppingCartPreviewRepo = ShoppingCartPreviewRepo()
) : ViewModel() {

    val progressBarState by lazy {
        MutableLiveData2<ProgressBarState>()
    }

    val emptyEvent by lazy {
        MutableLiveData2<Any>()
    }

    val defaultNavigation by lazy {
        MutableLiveData2<Any>()
    }

    val retailStoreNavigation by lazy {
        MutableLiveData2<Any>()
    }

    val previewList = NonNullMutableLiveData<List<ShoppingCartPreviewWrapper>>(emptyList())

    fun onPreviewTypeClick(context: Context, previewTypeString: String) {
        // The raw string is saved before parsing, so an unknown type is stored too.
        ShoppingCartPreviewPrefs.getInstance(context).setCurrentPreviewType(previewTypeString)
        val previewType = PreviewType.fromValue(previewTypeString)
        if (previewType == PreviewType.RetailStore) {
            val retailStorePrefs: RetailStorePrefs = RetailStorePrefs.getInstance(context)
            if (retailStorePrefs.isLocationStoreEnable2 && !retailStorePrefs.isDefaultLocation) {
                defaultNavigation.refreshLiveData()
            } else {
                retailStoreNavigation.refreshLiveData()
            }
        } else {
            defaultNavigation.refreshLiveData()
        }
    }
}
