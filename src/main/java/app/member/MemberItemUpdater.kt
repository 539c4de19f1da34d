/*
 * Copies edited member profile fields from a VipMemberItemData list into the member preferences,
 * and forwards several of them to analytics trackers. Each item is matched case-insensitively by
 * its column name, either against form column names or against VipMemberItemCommon types. The
 * matching branch then writes one preference key through the editor of the shared MemberStore.
 * Cellphone and country code each sync the contact phone using the other value as it is already
 * stored, so the pair only reaches analytics once both are non-empty.
 */
package app.member

import analytics.AnalyticsTracker
import android.content.Context
import app.brivanor.FormViews
import app.util.StringUtils
import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberItemData

/**
 * Either memberStore or a non-null context must be passed; if both are null, the !! on context
 * throws when the class is constructed.
 */
class MemberItemUpdater(context: Context? = null, memberStore: MemberStore? = null) {
    val memberStore: MemberStore = memberStore ?: MemberStore(context!!)
    fun updateFromItems(data: VipMemberItemData) {
        // Items are handled in list order, and later items read values that earlier ones wrote,
        // which matters for the cellphone and country code pair below. Items with a null or empty
        // value are skipped by the next check, so they leave the stored value as it was.
        for (item in data.datum.members) {
            if (!StringUtils.isNullOrEmpty(item.value)) {
                /**
                 * FirstName
                 */
                if (item.columnName.equals(FormViews.ColumnName.FIRST_NAME.columnName, ignoreCase = true)) {
                    // The inner apply is Kotlin's scope function that configures the editor; the
                    // trailing apply() is the editor call that saves. The CRM tracker gets the
                    // first name before the key is written, and only for a non-empty value.
                    memberStore.prefs.edit().apply {
                        if (item.value != null && !item.value.isEmpty()) {
                            AnalyticsTracker.instance.crmTracker?.setFirstName(item.value)
                            putString("com.login.member.first.name", item.value)
                        } else {
                            putString("com.login.member.first.name", "")
                        }
                    }.apply()
                }

                /**
                 * LastName
                 */
                if (item.columnName.equals(FormViews.ColumnName.LAST_NAME.columnName, ignoreCase = true)) {
                    memberStore.prefs.edit()
                            .apply {
                                if (item.value != null && !item.value.isEmpty()) {
                                    AnalyticsTracker.instance.crmTracker?.setLastName(item.value)
                                    putString("com.login.member.last.name", item.value)
                                } else {
                                    putString("com.login.member.last.name", "")
                                }
                            }.apply()
                }

                /**
                 * Fullname
                 */
                if (item.columnName.equals(FormViews.ColumnName.FULL_NAME.columnName, ignoreCase = true)) {
                    // Full name goes through MemberStore.saveFullName, which does its own empty
                    // check and tracker update instead of an inline editor block.
                    this.memberStore.saveFullName(item.value)
                }

                /**
                 * Email
                 */
                if (item.columnName.equals(FormViews.ColumnName.EMAIL.columnName, ignoreCase = true)) {
                    memberStore.prefs.edit()
                            .apply {
                                if (item.value != null && !item.value.isEmpty()) {
                                    AnalyticsTracker.instance.crmTracker?.setEmail(item.value)
                                    putString("com.login.member.email", item.value)
                                } else {
                                    putString("com.login.member.email", "")
                                }
                            }.apply()
                }

                /**
                 * Birthday
                 */
                if (item.columnName.equals(FormViews.ColumnName.BIRTHDAY.columnName, ignoreCase = true)) {
                    this.memberStore.prefs.edit()
                            .apply {
                                if (item.value != null && !item.value.isEmpty()) {
                                    // Birthday goes to AnalyticsTracker itself rather than to the
                                    // CRM tracker used for names and email.
                                    AnalyticsTracker.instance.setUserBirthday(item.value)
                                    putString("com.login.member.birthday", item.value)
                                } else {
                                    putString("com.login.member.birthday", "")
                                }
                            }.apply()
                }

                /**
                 * Cellphone
                 */
                if (item.columnName.equals(VipMemberItemCommon.TYPE.CELLPHONE.toString(), ignoreCase = true)) {
                    memberStore.prefs.edit()
                            .apply {
                                if (item.value != null && !item.value.isEmpty()) {
                                    // Pairs the new cellphone with the country code already
                                    // stored, not one from this batch. On an empty store
                                    // getCountryCode returns "", so syncContactPhone returns early
                                    // and the phone only reaches analytics when a country code
                                    // item is processed.
                                    memberStore.syncContactPhone(
                                            memberStore.getCountryCode(),
                                            item.value
                                    )
                                    putString("com.login.member.cellphone", item.value)
                                } else {
                                    putString("com.login.member.cellphone", "")
                                }
                            }.apply()
                }

                /**
                 * CountryCode
                 */
                if (item.columnName.equals(VipMemberItemCommon.TYPE.COUNTRY_CODE.toString(), ignoreCase = true)) {
                    memberStore.prefs.edit()
                            .apply {
                                if (item.value != null && !item.value.isEmpty()) {
                                    // Pairs the new country code with the stored cellphone.
                                    // Example: items [cellphone "0912", country code "886"] on an
                                    // empty store. The cellphone item syncs nothing because the
                                    // stored code is "". This branch then reads the cellphone
                                    // written by the previous item and syncs ("886", "0912"),
                                    // provided prefs already reflects that earlier write.
                                    memberStore.syncContactPhone(
                                            item.value,
                                            memberStore.getCellphone()
                                    )
                                    putString("com.login.member.country.code", item.value)
                                } else {
                                    putString("com.login.member.country.code", "")
                                }
                            }.apply()
                }

                /**
                 * CountryProfileId
                 */
                if (item.columnName.equals(VipMemberItemCommon.TYPE.COUNTRY_PROFILE_ID.toString(), ignoreCase = true)) {
                    memberStore.prefs.edit()
                            .apply {
                                // The country profile id is only stored; unlike the other fields
                                // here it is not sent to any tracker.
                                if (item.value != null && !item.value.isEmpty()) {
                                    putString(
                                            "com.login.member.country.profile.id",
                                            item.value
                                    )
                                } else {
                                    putString("com.login.member.country.profile.id", "")
                                }
                            }.apply()
                }
            }
        }
    }

}
