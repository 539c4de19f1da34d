package app.lorrovia

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.lifecycle.gate.MutableLiveData2
import app.memberzonesetting.MemberSettingEvent

/**
 * The member setting page's view model (BrivaNorSettingFragment): the page's state from its [repository], whether
 * the header's "fill in alone" text shows ([writtenInfoLive], from the open-card present check), the location member
 * text ([locationLive]), whether the page is busy ([loadingState]: its cover over the form) and the one-time events
 * the page acts on ([eventLive]).
 */
class BrivaNorSettingViewModel(val repository: CartPageState) : ViewModel() {

    val writtenInfoLive = MutableLiveData<Boolean>()
    val locationLive = MutableLiveData<String>()
    val loadingState = MutableLiveData<Boolean>()
    val eventLive = MutableLiveData2<MemberSettingEvent>()

    fun state(): MemberSettingState =
        MemberSettingState(
            memberStatus = repository.getMemberStatus(),
            registerMustFillPageInfo = repository.registerMustFillPageInfo,
            memberType = repository.getMemberType(),
            isProtectedMember = repository.isProtectedMember(),
        )
}
