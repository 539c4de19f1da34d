package app.lorrovia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.gate.MutableLiveData2
import app.memberzonesetting.MemberSettingEvent

/**
 * The member setting page's view model (BrivaNorSettingFragment): the page's state from its [repository], whether
 * the header's "fill in alone" text shows ([writtenInfoLive], from the open-card present check), the location member
 * text ([locationLive]), whether the page is busy ([loadingState]: its cover over the form) and the one-time events
 * the page acts on ([eventLive]). After a save, [continueAfterUpdate] runs the present check and falls back to the
 * plain ending when it fails; [resetLoading] ends the save (back to the cart when the page came from there).
 */
class BrivaNorSettingViewModel(val repository: CartPageState) : ViewModel() {

    val writtenInfoLive = MutableLiveData<Boolean>()
    val locationLive = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()
    val eventLive = MutableLiveData2<MemberSettingEvent>()

    suspend fun continueAfterUpdate(block1: suspend () -> Unit, block2: suspend () -> Unit) {
        try {
            block1()
        } catch (e: Exception) {
            block2()
        }
    }

    fun resetLoading(isFromShoppingCart: Boolean) {
        loadingState.value = false
        eventLive.value = if (isFromShoppingCart) MemberSettingEvent.SaveAndClose else MemberSettingEvent.Finish
    }

    fun state(): MemberSettingState =
        MemberSettingState(
            memberStatus = repository.getMemberStatus(),
            registerMustFillPageInfo = repository.registerMustFillPageInfo,
            memberType = repository.getMemberType(),
            isProtectedMember = repository.isProtectedMember(),
        )
}
