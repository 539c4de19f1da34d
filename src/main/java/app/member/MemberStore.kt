/*
 * Keeps the logged-in member's profile in one preferences store and reads it back through getters
 * that return "" or 0 when a key is absent. Construction first copies the listed keys from the old
 * default preferences, once. saveMemberData is the main write path. It stores the status type,
 * pushes member codes to analytics and Emarsys, saves name, gender, barcode and e-invoice carrier,
 * keeps a JSON copy of the whole root and then posts a badge event. Several single-field save
 * methods also update an analytics tracker before writing their key.
 */
package app.member

import analytics.AnalyticsTracker
import analytics.EmarsysTracker
import analytics.sdk.EmarsysInitializer
import android.content.Context
import app.cookie.DefaultPrefs
import app.zenmetix.BrivanorDataStore
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import app.resource.AppContextHolder
import app.resource.BundleItem
import app.settings.AppConfig
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.data.model.brivanor.VipShopMemberCard
import com.torlanix.event.SideBarBrivaNorBadgeEvent
import datasaver.MemberDataSaver
import events.AppEventLogger
import json.GsonHolder
import app.preference.BrivaNorType
import app.preference.PreferenceProvider

class MemberStore(val context: Context) : MemberDataSaver {

    /**
     * Every member key is read and written through this one store. MemberItemUpdater edits it
     * directly with the same key strings, so a renamed key has to change there, here and in the
     * migration list below.
     */
    val prefs =
        PreferenceProvider.getPreferences(context, BrivaNorType.BrivaNor)

    init {
        // Copy the member values from the old default preferences once
        if (!LegacyMigration.isMigrated(prefs)) {
            val oldPrefs = DefaultPrefs.get(context)
            // Only the keys listed here are copied, each with the type it is read as. Gender is
            // Long to match saveGender and memberGender. The default card code key is not listed,
            // so it is not carried over.
            val fields = mutableListOf<FieldSpec>()
            fields.add(FieldSpec("com.login.member.typedef", FieldType.String))
            fields.add(FieldSpec("com.login.member.fullname", FieldType.String))
            fields.add(FieldSpec("com.login.member.gender", FieldType.Long))
            fields.add(FieldSpec("com.login.member.barcode", FieldType.String))
            fields.add(FieldSpec("com.login.member.barcodetype", FieldType.String))
            fields.add(FieldSpec("com.login.member.einvoicecarrier", FieldType.String))
            fields.add(FieldSpec("com.login.member.first.name", FieldType.String))
            fields.add(FieldSpec("com.login.member.last.name", FieldType.String))
            fields.add(FieldSpec("com.login.member.email", FieldType.String))
            fields.add(FieldSpec("com.login.member.birthday", FieldType.String))
            fields.add(FieldSpec("com.login.member.cellphone", FieldType.String))
            fields.add(FieldSpec("com.login.member.country.code", FieldType.String))
            fields.add(FieldSpec("com.login.member.country.profile.id", FieldType.String))
            LegacyMigration.migrate(prefs, oldPrefs, fields)
        }
    }

    override fun saveMemberData(vipMemberDataRoot: VipMemberDataRoot) {
        // The status type is written first. A null vipMember stores an empty status type.
        saveStatusType(vipMemberDataRoot)

        val bundle = BundleItem()
        vipMemberDataRoot.datum.getVipShopMemberCard()?.let { bundle.memberCardId = it.id }
        vipMemberDataRoot.datum.getVipMember()?.let { bundle.memberId = it.memberId }

        val memberCode = vipMemberDataRoot.datum.memberCode

        // The member code is handed to the CRM and marketing trackers before
        // AnalyticsTracker.initialize is called below.
        AnalyticsTracker.instance.run {
            crmTracker?.setMemberCode(memberCode)
            marketingTracker?.login(memberCode)
        }

        bundle.memberCode = memberCode
        bundle.vipMemberCode = vipMemberDataRoot.datum.vipMemberCode

        AnalyticsTracker.instance.initialize(AppContextHolder.application)

        // Name and gender are saved only when vipMember has a status type and vipMemberInfo is
        // present. Otherwise the stored name and gender keep their earlier values.
        if (vipMemberDataRoot.datum.vipMember != null
                && vipMemberDataRoot.datum.vipMember.statusTypeDef != null) {
            if (vipMemberDataRoot.datum.vipMemberInfo != null) {
                saveFullName(vipMemberDataRoot.datum.vipMemberInfo.fullName)
                saveGender(vipMemberDataRoot.datum.vipMemberInfo.gender)
            }

            // A null outerId is stored as "". The Emarsys contact is set from it only when
            // AppConfig then reports an outer code and the SDK key is "OuterID", in any letter
            // case.
            val outerMemberCode = vipMemberDataRoot.datum.vipMember.outerId ?: ""
            AppConfig.setOuterMemberCode(outerMemberCode)
            if (AppConfig.hasOuterMemberCode()) {
                if (EmarsysInitializer.isEnabled() && EmarsysInitializer.sdkKey.equals("OuterID", ignoreCase = true)) {
                    EmarsysTracker.setContact(AppConfig.getOuterMemberCode())
                }
            }
        }

        // This is independent of the vipMember check above: with the key "MemberCode" the contact
        // is the member code on every call. The two comparisons use different strings, so at most
        // one of them matches.
        if (EmarsysInitializer.isEnabled() && EmarsysInitializer.sdkKey.equals("MemberCode", ignoreCase = true)) {
            EmarsysTracker.setContact(vipMemberDataRoot.datum.memberCode)
        }

        // Barcode, barcode type and carrier are written on every call, as "" when the card or
        // carrier code is missing, so an earlier value is cleared rather than kept.
        saveBarcode(vipMemberDataRoot.datum.getVipShopMemberCard())
        saveBarcodeType(vipMemberDataRoot.datum.getVipShopMemberCard())
        saveEInvoiceCarrier(vipMemberDataRoot.datum.getVipMemberInfo()?.carrierCode)

        // The whole root is serialized with Gson into BrivanorDataStore under its own key, apart
        // from the preferences written above.
        BrivanorDataStore.putStringValue(
                "com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot",
                GsonHolder.gson.toJson(vipMemberDataRoot)
        )

        AnalyticsTracker.instance.marketingTracker?.setUserLocale()

        // The event is posted last, after every write above has been queued.
        AppEventLogger.getDefault().post(SideBarBrivaNorBadgeEvent())
    }

    /**
     * Under the member privacy flag, the default card code wins and an empty one falls back to the
     * card barcode. Example: with the flag on, default "" and barcode "A1" give "A1", while
     * default "W9" gives "W9". Without the flag the default card code is not read.
     */
    fun getBarcode(): String {
        return if (AppConfig.isMemberPrivacyFlag()) {
            prefs.getString(
                    "com.login.member.default.card.code",
                    ""
            )!!
                    .ifEmpty {
                        prefs.getString("com.login.member.barcode", "")!!
                    }
        } else {
            prefs.getString("com.login.member.barcode", "")!!
        }
    }

    /** The stored member profile, "" (gender 0) for a value not stored. */
    val memberFullName: String
        get() = prefs.getString("com.login.member.fullname", "")!!

    /** Whether the member has filled in a name of their own yet. */
    fun hasMemberData(): Boolean =
        memberFullName.isNotEmpty() || memberFirstName.isNotEmpty() || memberLastName.isNotEmpty()

    /**
     * Returns 0 when no gender has been saved.
     */
    val memberGender: Long
        get() = prefs.getLong("com.login.member.gender", 0L)

    val memberFirstName: String
        get() = prefs.getString("com.login.member.first.name", "")!!

    val memberLastName: String
        get() = prefs.getString("com.login.member.last.name", "")!!

    val memberEmail: String
        get() = prefs.getString("com.login.member.email", "")!!

    val memberBirthday: String
        get() = prefs.getString("com.login.member.birthday", "")!!

    val memberCountryProfileId: String
        get() = prefs.getString("com.login.member.country.profile.id", "")!!

    fun getCountryCode(): String {
        return prefs.getString("com.login.member.country.code", "")!!
    }

    fun getCellphone(): String {
        return prefs.getString("com.login.member.cellphone", "")!!
    }

    /**
     * Unlike the other getters this one is nullable, though it returns "" when the key is absent.
     */
    fun getStatusType(): String? {
        return prefs.getString("com.login.member.typedef", "")
    }

    fun saveBarcode(card: VipShopMemberCard?) {
        this.prefs.edit()
                .apply {
                    if (card != null && card.barcodeValue != null) {
                        putString("com.login.member.barcode", card.barcodeValue)
                    } else {
                        putString("com.login.member.barcode", "")
                    }
                }.apply()
    }

    fun saveBarcodeType(card: VipShopMemberCard?) {
        this.prefs.edit()
                .apply {
                    if (card != null && card.barcodeTypeDef != null) {
                        putString("com.login.member.barcodetype", card.barcodeTypeDef)
                    } else {
                        putString("com.login.member.barcodetype", "")
                    }
                }.apply()
    }

    fun saveEInvoiceCarrier(carrierCode: String?) {
        this.prefs.edit()
                .apply {
                    if (!carrierCode.isNullOrEmpty()) {
                        putString("com.login.member.einvoicecarrier", carrierCode)
                    } else {
                        putString("com.login.member.einvoicecarrier", "")
                    }
                }.apply()
    }

    /** The member's default card's code (the CMS member card's), which getBarcode prefers under the privacy flag. */
    fun setDefaultWalletMembershipCode(code: String) {
        prefs.edit().putString("com.login.member.default.card.code", code).apply()
    }

    fun saveFullName(fullName: String?) {
        this.prefs.edit()
                .apply {
                    // Only a non-empty name is sent to the CRM tracker; null and "" both store an
                    // empty name.
                    if (fullName != null && !fullName.isEmpty()) {
                        AnalyticsTracker.instance.crmTracker?.setFullName(fullName)
                        putString("com.login.member.fullname", fullName)
                    } else {
                        putString("com.login.member.fullname", "")
                    }
                }.apply()
    }

    fun saveGender(gender: Long) {
        this.prefs.edit()
                .apply {
                    // Gender goes to analytics on every save, including 0, before the key is
                    // written.
                    AnalyticsTracker.instance.setUserGender(gender)
                    putLong("com.login.member.gender", gender)
                }.apply()
    }

    fun saveStatusType(vipMemberDataRoot: VipMemberDataRoot) {
        this.prefs.edit()
                .apply {
                    // A missing vipMember and a missing statusTypeDef both store "", which
                    // getStatusType then returns.
                    if (vipMemberDataRoot.datum.vipMember?.statusTypeDef != null) {
                        putString(
                                "com.login.member.typedef",
                                vipMemberDataRoot.datum.vipMember?.statusTypeDef
                        )
                    } else {
                        putString("com.login.member.typedef", "")
                    }
                }.apply()
    }

    /**
     * Both parts must be non-empty, or nothing is sent. The email for the Facebook user data is
     * read through a new MemberStore on the same context, and building that store runs the
     * migration check again. An empty stored email is passed as null.
     */
    fun syncContactPhone(countryCode: String, cellphone: String) {
        if (countryCode.isEmpty() || cellphone.isEmpty()) {
            return
        }
        AnalyticsTracker.instance.setUserPhoneNumber(countryCode, cellphone)
        AnalyticsTracker.setFbUserData(
            context,
            MemberStore(context).prefs.getString("com.login.member.email", "")!!.isEmpty()
                .let { if (it) null else MemberStore(context).prefs.getString("com.login.member.email", "") },
            cellphone,
            countryCode = countryCode
        )
    }
}
