/*
 * Pairs the QuestionInsertFragment class name with QuestionInsertRoute on the fragment destination
 * passed to invoke.
 */
package app.router

import com.torlanix.web.QuestionInsertFragment
import routing.RouteDestination

internal object QuestionInsertFragmentRegistration : (RouteDestination) -> Unit {

    override fun invoke(nyfragment: RouteDestination) {
        nyfragment.bindEntry(QuestionInsertFragment::class.java.name, QuestionInsertRoute)
    }
}
