/*
 * Pairs the RegularOrderInstructionFragment class name with RegularOrderInstructionFragmentRoute,
 * the property-style route object from RegularOrderInstructionFragmentRoute.kt.
 */
package app.router

import com.torlanix.product.instruction.RegularOrderInstructionFragment
import routing.RouteDestination

internal object RegularOrderInstructionFragmentRegistration : (RouteDestination) -> Unit {
    override fun invoke(nyfragment: RouteDestination) {
        nyfragment.bindEntry(
            RegularOrderInstructionFragment::class.java.name,
            RegularOrderInstructionFragmentRoute,
        )
    }
}
