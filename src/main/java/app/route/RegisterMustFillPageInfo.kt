/*
 * Registration details handed to the BrivaNor setting route, which turns them into JSON with Gson.
 */
package app.route

import com.torlanix.data.model.brivanor.RegistrationSettingMember

data class RegisterMustFillPageInfo(
    val isFromShoppingCart: Boolean,
    val mustFillInfo: RegistrationSettingMember
)
