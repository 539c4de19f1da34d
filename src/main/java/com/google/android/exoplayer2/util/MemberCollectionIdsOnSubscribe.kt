package com.google.android.exoplayer2.util

import io.reactivex.FlowableEmitter
import io.reactivex.FlowableOnSubscribe
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import membercollection.MemberCollectionIdFetcher

/**
 * The hot-sale ranking page's first step: fetches the member's collection ids off the main thread
 * (always led by "-1", see [MemberCollectionIdFetcher]), emits them once, then completes.
 */
class MemberCollectionIdsOnSubscribe : FlowableOnSubscribe<List<String>> {
    override fun subscribe(emitter: FlowableEmitter<List<String>>) {
        val job = CoroutineScope(Dispatchers.IO).launch {
            val memberCollectionIds = MemberCollectionIdFetcher().fetchMemberCollectionIds()
            emitter.onNext(memberCollectionIds)
            emitter.onComplete()
        }
        emitter.setCancellable { job.cancel() }
    }
}
