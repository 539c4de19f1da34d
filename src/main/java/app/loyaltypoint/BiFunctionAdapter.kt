/*
 * Wraps a Kotlin two-argument function as an RxJava BiFunction so that Flowable.combineLatest can
 * call it; apply forwards both results unchanged and returns the function's card list.
 */
package app.loyaltypoint

import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardMeta

import io.reactivex.functions.BiFunction

class BiFunctionAdapter(
    private val function: (
        MemberInfoData,
        MembershipCardMeta,
    ) -> List<MemberCardWrapper>,
) : BiFunction<MemberInfoData, MembershipCardMeta, List<MemberCardWrapper>> {
    override fun apply(
        memberInfoResult: MemberInfoData,
        cardMetaResult: MembershipCardMeta,
    ) = function(memberInfoResult, cardMetaResult)
}
