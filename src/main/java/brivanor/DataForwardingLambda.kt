/*
 * Passes each MemberMenu to the holder's onDataChanged listener, if one is set.
 */
package brivanor

import app.memberzoneitem.MemberMenu

internal class DataForwardingLambda(
    private val holder: DataForwardingChannelHolder,
) : (MemberMenu) -> Unit {
    override fun invoke(data: MemberMenu) {
        holder.onDataChanged?.invoke(data)
    }
}
