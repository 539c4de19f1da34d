/*
 * Keeps dialog requests in a priority queue and hands them out one at a time, lowest priority
 * number first. Callers enqueue type and payload pairs, set onAction, then call dispatchNext
 * whenever the next dialog should show. Each call on a non-empty queue removes one entry and
 * passes it to onAction. Enqueueing never dispatches by itself.
 */
package app.login.afterlogin

import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import referee.RefereeInsertWrapper
import java.util.PriorityQueue

class PresentDialogQueue {

    /**
     * Initial capacity equals the number of dialog types, but PriorityQueue still grows if more
     * entries are enqueued.
     */
    private val queue = PriorityQueue<Pair<PresentDialogType, PresentAction?>>(
        PresentDialogType.values().size,
        FunctionComparator(PriorityComparator)
    )

    var onAction: ((Pair<PresentDialogType, PresentAction?>) -> Unit)? = null

    sealed class PresentAction {
        data class MemberPresent(
            val memberPresent: MemberPresentValidation,
            val action: (MemberPresentValidation) -> Unit
        ) : PresentAction()

        data class EmployeeReferralCode(
            val wrapper: RefereeInsertWrapper,
            val action: (RefereeInsertWrapper) -> Unit
        ) : PresentAction()
    }

    enum class PresentDialogType(val priority: Int) {
        EmployeeReferralCode(1),
        RegisterPresentDialog(2),
        FirstDownloadCouponDialog(3),
        /**
         * Shares priority 3 with the line above; PriorityQueue is not stable, so equal-priority
         * entries come out in no fixed order.
         */
        FirstDownloadCouponV2Dialog(3),
        OpenCardV2PresentDialog(4),
        GoToMemberSettingsPage(5),
        LoginSuccess(5),
    }

    fun enqueue(action: Pair<PresentDialogType, PresentAction?>) {
        queue.add(action)
    }

    fun dispatchNext() {
        if (queue.isEmpty()) return
        val action = queue.remove()
        // If onAction is unset, the removed entry is dropped.
        onAction?.invoke(action)
    }

    // Orders queued dialogs by their type's priority, lowest value first.
    private object PriorityComparator : Function2<Pair<PresentDialogType, PresentAction?>, Pair<PresentDialogType, PresentAction?>, Int> {

        override fun invoke(p1: Pair<PresentDialogType, PresentAction?>, p2: Pair<PresentDialogType, PresentAction?>): Int {
            val a = p1.first.priority
            val b = p2.first.priority
            return if (a < b) -1 else if (a == b) 0 else 1
        }
    }
}
