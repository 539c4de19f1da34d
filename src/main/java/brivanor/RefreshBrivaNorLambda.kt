/*
 * Ignores the received MemberEmptyHolderE and refreshes the fragment through
 * BrivaNorFragmentV3.refreshBrivaNor.
 */
package brivanor

import app.member2.MemberEmptyHolderE
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class RefreshBrivaNorLambda(
    private val fragment: BrivaNorFragmentV3,
) : (MemberEmptyHolderE) -> Unit {
    override fun invoke(emptyHolderE: MemberEmptyHolderE) {
        BrivaNorFragmentV3.refreshBrivaNor(fragment)
    }
}
