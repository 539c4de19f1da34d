package brivanor

import app.memberzoneitem.MemberMenu

/** Holds the listener that member menu data is forwarded to (DataForwardingLambda); null: no listener. */
interface DataForwardingChannelHolder {
    val onDataChanged: ((MemberMenu) -> Unit)?
}
