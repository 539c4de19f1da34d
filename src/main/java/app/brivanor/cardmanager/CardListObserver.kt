/*
 * Receives each new list of member cards and passes it to the fragment's normalCards.update.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCard2
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment

class CardListObserver(private val fragment: MemberCardManagerFragment) : Function1<List<MemberCard2>, Unit> {
    override fun invoke(list: List<MemberCard2>) {
        fragment.normalCards.update(list)
    }
}
