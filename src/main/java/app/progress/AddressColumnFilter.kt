/*
 * Decides whether an item belongs to the address columns. It returns true when the item's column
 * name exactly matches the string form of one of five address TYPE constants: city, new city,
 * district, zip code or detail.
 */
package app.progress

import com.torlanix.data.model.brivanor.VipMemberItemCommon

object AddressColumnFilter : Function1<VipMemberItemCommon, Boolean> {

    override fun invoke(vipMemberItemCommon: VipMemberItemCommon): Boolean {
        return vipMemberItemCommon.run {
            // Any other column name gives false, including one that differs only in case.
            VipMemberItemCommon.TYPE.ADDRESS_CITY.toString() == columnName
                    || VipMemberItemCommon.TYPE.ADDRESS_NEW_CITY.toString() == columnName
                    || VipMemberItemCommon.TYPE.ADDRESS_DISTRICT.toString() == columnName
                    || VipMemberItemCommon.TYPE.ADDRESS_ZIPCODE.toString() == columnName
                    || VipMemberItemCommon.TYPE.ADDRESS_DETAIL.toString() == columnName
        }
    }

}
