/*
 * Holds the brand list screen's state: the repository, the displayed items, the page state, and a
 * cached share result that stays null until a share link has been built.
 */
package app.brandlist

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import productbrand.category.ui.PageState
import app.link.ShareTextBuilder
import brand.list.BrandListItem

/** ViewModel for brand list
 */
class BrandListViewModel : ViewModel() {
    val repo = BrandListRepo()
    val brandList = mutableStateOf(emptyList<BrandListItem>())
    val uiState = mutableStateOf<PageState>(PageState.Empty)
    val shareResult = MutableLiveData<ShareTextBuilder?>(null)
}
