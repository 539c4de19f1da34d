/*
 * Adapts the fragment's static refreshBrivaNor call into a no-argument function value.
 */
package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

class RefreshBrivaNorLambda2(private val fragment: BrivaNorFragmentV3) : () -> Unit {
    override fun invoke() {
        BrivaNorFragmentV3.refreshBrivaNor(fragment)
    }
}
