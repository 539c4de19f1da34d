/*
 * Holds the sidebar navigation state as LiveData and keeps the first layer in step with
 * SidebarStatusStore. refresh shows a cached or locally built first layer at once and then starts
 * SidebarLoadCoroutine, while the job classes in this package write their results into the mutable
 * fields. Each mutable field and its plain-named partner are the same object, so a write through
 * either one reaches the same observers.
 */
package app.navigation2

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.cookie.RetailStorePrefs
import app.settings.AppConfig
import app.sidebar.SidebarRepo
import app.sidebar.SidebarStatusStore
import app.lifecycle.gate.MutableLiveData2
import promotion2.PromotionTargetClassifier
import navigation.NavigationItemType
import navigation.NavigationUiState
import navigation.SidebarRecord
import app.navigation.NavigationAction2
import sidebar.SidebarItem
import event.ResultEvent
import kotlinx.coroutines.launch
import app.errorhandling.ErrorHandler

class MultiLayerNavigationViewModel(
    val repo: SidebarRepo,
    pxPrefs: RetailStorePrefs,
    val listGenerator: SidebarMenuBuilder
) : ViewModel() {

    val firstLayer = MutableLiveData<NavigationUiState>()
    val layerFocus = MutableLiveData<SidebarRecord>()

    val taskQueue = PromotionTargetClassifier()

    val pageEvents = MutableLiveData2<NavigationAction2>()
    val titleEvent = MutableLiveData2<String>()
    val barcodeEvent = MutableLiveData2<NavigationItemType>()

    val mutableTitle = MutableLiveData<String>()
    val title: MutableLiveData<String> = mutableTitle
    val mutableLoginResult = MutableLiveData<ResultEvent<Boolean>>()
    val loginResult: MutableLiveData<ResultEvent<Boolean>> = mutableLoginResult
    val mutableRefereeInfo = MutableLiveData<SidebarRefereeInfo>()
    val refereeInfo: MutableLiveData<SidebarRefereeInfo> = mutableRefereeInfo
    val mutableEmployeeVisible = MutableLiveData<Boolean>()
    val employeeVisible: MutableLiveData<Boolean> = mutableEmployeeVisible
    val mutableLoginRequired = MutableLiveData<ResultEvent<Boolean>>()
    val loginRequired: MutableLiveData<ResultEvent<Boolean>> = mutableLoginRequired
    val mutableLoading = MutableLiveData<Boolean>()
    val loading: MutableLiveData<Boolean> = mutableLoading

    // Builds the sidebar sections in the configured module order.
    fun buildSidebarItems(otherItems: List<SidebarItem>): ArrayList<SidebarItem> = ArrayList<SidebarItem>().apply {
        // Entries match only as exact strings, so unknown names add nothing and a repeated name
        // adds its section twice. For example, ["Category", "InfoModule"] gives otherItems
        // followed by the info module list.
        for (it in AppConfig.notificationConfig.value) {
            when (it) {
                "Category" -> addAll(otherItems)
                "RetailStore" -> addAll(listGenerator.createRetailStoreCategory())
                "InfoModule" -> addAll(listGenerator.createInfoModuleList())
            }
        }
    }

    fun refresh(useLocalCategory: Boolean, bindExpanded: Boolean) {
        var hasCached = false
        // The cached state is reused only when its selected item is one of its normal items. A
        // null selection never matches, because filterIsInstance drops nulls.
        SidebarStatusStore.sidebarData?.let {
            val items = it.items.filterIsInstance<SidebarItem.NormalItem>()
            val hasSelectedItem = items.contains(it.selectedItem)
            if (hasSelectedItem) {
                firstLayer.value = SidebarStatusStore.sidebarData
                hasCached = true
            }
        }
        if (!hasCached) {
            val list = buildList {
                addAll(buildSidebarItems(emptyList()))
                addAll(listGenerator.buildItems(useLocalCategory, bindExpanded, false))
            }
            // The locally built list only fills an empty first layer and never replaces items
            // already shown.
            if (firstLayer.value?.items.isNullOrEmpty()) {
                setFirstLayer(list)
            }
        }
        // The load coroutine starts on every call, whether or not the cache was used.
        viewModelScope.launch {
            SidebarLoadCoroutine(true, this@MultiLayerNavigationViewModel, useLocalCategory, bindExpanded).invoke()
        }
    }

    /** Makes the short link that shares the app (the share row); it arrives as [title]. */
    fun shareLink(url: String) {
        viewModelScope.launch {
            // Errors from the short-link call are reported here instead of escaping the launched
            // coroutine.
            try {
                CreateShortLinkCoroutine(url, this@MultiLayerNavigationViewModel).invoke()
            } catch (e: Throwable) {
                ErrorHandler.handleError(e)
            }
        }
    }

    fun selectLayer(item: SidebarItem.NormalItem?) {
        // A null item clears the repository's sidebar state.
        repo.sidebarState.value = item?.stateData
    }

    fun setFirstLayer(
        items: List<SidebarItem>? = null,
        selectedItem: SidebarItem.NormalItem? = null
    ) {
        // A null argument keeps the current value, so setFirstLayer(selectedItem = x) changes only
        // the selection. The store is written first, so the LiveData then carries that same
        // object.
        SidebarStatusStore.sidebarData = NavigationUiState(
            items ?: firstLayer.value?.items.orEmpty(),
            selectedItem ?: firstLayer.value?.selectedItem
        )
        firstLayer.value = SidebarStatusStore.sidebarData
    }

}
