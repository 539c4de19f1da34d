package app.brivanor.cardmanager

import app.api.continuation.memberCardMetaCoroutine
import app.api.continuation.memberCardOperationSettingsCoroutine
import com.torlanix.data.model.brivanor.MembershipCardMeta
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/** The card manager's shop-level card calls (the card designs and the allowed operations), each started on the IO dispatcher. */
object MemberCardApiRepository {
    fun getMemberCardMeta(): Deferred<MembershipCardMeta> = CoroutineScope(Dispatchers.IO).async {
        memberCardMetaCoroutine()
    }

    fun getMemberCardOperationSettings(): Deferred<MembershipCardOperationSettings> = CoroutineScope(Dispatchers.IO).async {
        memberCardOperationSettingsCoroutine()
    }
}
