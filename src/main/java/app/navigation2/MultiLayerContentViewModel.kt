/*
 * Holds the sidebar screen state as LiveData and keeps it in step with the repository's sidebar
 * flow. The init block collects repo.sidebarState for the life of viewModelScope and copies every
 * emitted state into contentState. For a Layer state it also starts LayerContentLoader to fill
 * that layer. Each public* field refers to the same LiveData instance as its unprefixed partner,
 * so a write to one is seen through the other. GetAppRefereeProfileJob writes refereeInfo,
 * requireLoginState, loginEvent and loadingState.
 */
package app.navigation2

import app.navigation.NavigationAction2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.ResultEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import app.lifecycle.gate.MutableLiveData2
import navigation.NavigationItemState
import navigation.NavigationItemType
import navigation.LayerContent as NavigationProfile
import navigation.SidebarRecord
import app.sidebar.FirstVisibleStatus
import app.sidebar.SidebarRepo

class MultiLayerContentViewModel (
    val repo: SidebarRepo
) : ViewModel() {

    val contentState: MutableLiveData<NavigationItemState> = MutableLiveData()
    /**
     * This is lateinit and is assigned at the end of init from repo.secondVisibleStatus.
     */
    lateinit var refereeSource: FirstVisibleStatus
    @Suppress("MemberVisibilityCanBePrivate")
    val publicContentState: MutableLiveData<NavigationItemState> = contentState

    val profileState: MutableLiveData<NavigationProfile> = MutableLiveData()

    val pageState: MutableLiveData<SidebarRecord> = MutableLiveData()

    val eventQueue: MutableLiveData2<NavigationAction2> = MutableLiveData2()

    val shareLinkEvent: MutableLiveData2<String> = MutableLiveData2()

    val refereeEvent: MutableLiveData2<NavigationItemType> = MutableLiveData2()

    val refereeInfo: MutableLiveData<SidebarRefereeInfo> = MutableLiveData()

    @Suppress("MemberVisibilityCanBePrivate")
    val publicRefereeInfo: MutableLiveData<SidebarRefereeInfo> = refereeInfo

    val requireLoginState: MutableLiveData<Boolean> = MutableLiveData()

    @Suppress("MemberVisibilityCanBePrivate")
    val publicRequireLoginState: MutableLiveData<Boolean> = requireLoginState

    val loginEvent: MutableLiveData<ResultEvent<Boolean>> = MutableLiveData()

    @Suppress("MemberVisibilityCanBePrivate")
    val publicLoginEvent: MutableLiveData<ResultEvent<Boolean>> = loginEvent

    val loadingState: MutableLiveData<Boolean> = MutableLiveData()

    @Suppress("MemberVisibilityCanBePrivate")
    val publicLoadingState: MutableLiveData<Boolean> = loadingState

    /**
     * Holds the running layer load, if any, and is replaced on each new Layer state.
     */
    private var layerJob: Job? = null

    init {
        viewModelScope.launch {
            // StateFlow skips a value equal to the current one, so emitting the same Layer again
            // does not reload it.
            repo.sidebarState.asStateFlow().collect {
                contentState.value = it
                if (it is NavigationItemState.Layer) {
                    // Cancelling first means only the latest layer's load is kept running.
                    layerJob?.cancel()
                    layerJob = viewModelScope.launch {
                        LayerContentLoader(
                            reportErrors = false,
                            viewModel = this@MultiLayerContentViewModel,
                            layer = it
                        ).load()
                    }
                }
            }
        }

        refereeSource = repo.secondVisibleStatus
    }
}
