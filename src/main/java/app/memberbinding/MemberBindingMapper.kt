/*
 * Maps an upstream value in one of two ways chosen by kind. For kind 0 it takes member root data,
 * and when that data has VIP member info it saves the data as JSON, migrates legacy member fields
 * once, and stores the full name; it then returns a new Flowable that fetches member present
 * validation. For any other kind it passes the value to the target, treated as a one-argument
 * function.
 */
package app.memberbinding

import analytics.AnalyticsTracker
import app.cookie.DefaultPrefs
import app.json.GsonHolder
import app.zenmetix.BrivanorDataStore
import app.preference.BrivaNorType
import app.preference.PreferenceProvider
import app.repo.FieldSpec
import app.repo.FieldType
import app.repo.LegacyMigration
import app.result.ItemResult
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable

internal class MemberBindingMapper(target: Any, kind: Int) : io.reactivex.functions.Function<Any?, Any?> {

  private val _target: Any = target
  
  private val _kind: Int = kind
  
  override fun apply(o: Any?): Any {
        return when (_kind) {
            _id_0 -> {
                val target = _target as com.torlanix.brivanor.memberbinding.MemberBindingFragment
                var rootData: com.torlanix.data.model.brivanor.VipMemberDataRoot? = null
                // A null or info-less value skips all storage, yet a validation Flowable is still
                // returned.
                rootData = o as com.torlanix.data.model.brivanor.VipMemberDataRoot?

                if (rootData?.datum?.vipMemberInfo != null) {
                    val gson = GsonHolder.gson!!
                    val js = gson.toJson(rootData)
                    // The whole root object is serialized, not just the member info, under a fixed
                    // key.
                    BrivanorDataStore().putStringValue("com.torlanix.brivanor.v2.memberzonedatasaver.vipmemberdataroot", js)

                    val context = target.context
                    val authPreference = PreferenceProvider.getPreferences(context, BrivaNorType.BrivaNor)
                    // Copy the legacy member fields into the member zone preferences if not done yet
                    if (!LegacyMigration.isMigrated(authPreference)) {
                        val prefs = DefaultPrefs.remoteCookiePreferences(context)
                        val list = mutableListOf<FieldSpec>()
                        list.add(FieldSpec(key = "com.login.member.typedef", type = FieldType.String))
                        list.add(FieldSpec(key = "com.login.member.fullname", type = FieldType.String))
                        // Gender is the only one of the thirteen fields migrated as a Long; the
                        // rest are strings.
                        list.add(FieldSpec(key = "com.login.member.gender", type = FieldType.Long))
                        list.add(FieldSpec(key = "com.login.member.barcode", type = FieldType.String))
                        list.add(FieldSpec(key = "com.login.member.barcodetype", type = FieldType.String))
                        list.add(FieldSpec(key = "com.login.member.einvoicecarrier", type = FieldType.String))
                        list.add(FieldSpec(key = "com.login.member.first.name", type = FieldType.String))
                        list.add(FieldSpec(key = "com.login.member.last.name", type = FieldType.String))
                        list.add(FieldSpec(key = "com.login.member.email", type = FieldType.String))
                        list.add(FieldSpec(key = "com.login.member.birthday", type = FieldType.String))
                        list.add(FieldSpec(key = "com.login.member.cellphone", type = FieldType.String))
                        list.add(FieldSpec(key = "com.login.member.country.code", type = FieldType.String))
                        list.add(FieldSpec(key = "com.login.member.country.profile.id", type = FieldType.String))
                        LegacyMigration.migrate(authPreference, prefs, list)
                    }
                    val fullname = rootData.datum.vipMemberInfo.fullName

                    val editor = authPreference.edit()
                    // A missing or empty name is written as an empty string, overwriting any
                    // earlier value for that key, and only a non-empty name reaches the CRM
                    // tracker.
                    if (fullname != null && fullname.isNotEmpty()) {
                        AnalyticsTracker.getInstance().crmTracker?.setName(fullname)
                        editor.putString("com.login.member.fullname", fullname)
                    } else {
                        editor.putString("com.login.member.fullname", "")
                    }
                    editor.apply()
                }

                val repo = MemberBindingRepo()
                // Buffering keeps the validation result if the downstream has not requested it
                // yet.
                return Flowable.create(FileChooserResultHandler(repo), BackpressureStrategy.BUFFER)
            }
        }
        // The target must be a one-argument function; its result is returned as is.
        val target = _target as kotlin.jvm.functions.Function1<Any?, ItemResult<*>>
        return target.invoke(o)
    }
  
  companion object {
    private const val _id_0 = 0
    
  }
}
