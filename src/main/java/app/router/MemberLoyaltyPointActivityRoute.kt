/*
 * When applied to a RouteTable, it registers MemberLoyaltyPointRoute under
 * MemberLoyaltyPointActivity's Java class name.
 */
package app.router

import com.torlanix.brivanor.v2.loyaltypoint.MemberLoyaltyPointActivity
import routetable.RouteTable

val MemberLoyaltyPointActivityRoute: RouteTable.() -> Unit = {
    register(MemberLoyaltyPointActivity::class.java.name, MemberLoyaltyPointRoute)
}
