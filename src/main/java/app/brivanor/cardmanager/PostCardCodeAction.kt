/*
 * Takes a card code and posts it, wrapped in StoredValueWallet, to the fragment view model's
 * cardDetailLiveData holder for observers.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class PostCardCodeAction(
    private val fragment: MemberCardManagerFragment
) : (String) -> Unit {
    override fun invoke(cardCode: String) {
        val viewModel = fragment.viewModel

        viewModel.run {
            cardDetailLiveData.value.postValue(StoredValueWallet(cardCode))
        }
    }
}
