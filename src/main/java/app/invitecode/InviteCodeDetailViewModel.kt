/*
 * Holds the invite code detail LiveData. detailData is the same object as detailLiveData, so
 * observing either one sees identical posts.
 */
package app.invitecode

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

class InviteCodeDetailViewModel() : ViewModel() {

    val repository: InviteCodeDetailRepository = InviteCodeDetailRepository()

    val detailLiveData = MutableLiveData<InviteCodeDetailDataWrapper>()

    val detailData: MutableLiveData<InviteCodeDetailDataWrapper> = detailLiveData
}
