package app.emaillanguage

import android.widget.RadioButton
import android.widget.RadioGroup
import app.api.transform.ApiResultTransformer
import app.errorhandling.LoggingDisposableSubscriber
import app.json.GsonHolder
import app.settings.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.notify.EmailNotificationData
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.switchemaillang.SwitchEmailLangFragment

/**
 * A language picked on the email language page becomes the language of the member's notification
 * emails: it is stored, written into the stored email setting, and the setting is saved on the
 * server (the request lives in the page's dispose bag).
 */
class EmailLanguageSwitchListener(
    private val fragment: SwitchEmailLangFragment,
) : RadioGroup.OnCheckedChangeListener {

    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        // -1: the selection was cleared, no language to switch to
        if (checkedId > -1) {
            // each button's tag is its language code
            val languageCode = group.findViewById<RadioButton>(checkedId)!!.tag as String
            val emailPrefs = fragment.languageSource.value
            if (languageCode != emailPrefs.getLanguageType()) {
                val wrapper = emailPrefs.prefs
                wrapper.prefs.edit().putString(KEY_EMAIL_LANG_TYPE, languageCode).commit()
                emailPrefs.updateNotifyData(KEY_EMAIL_LANG_TYPE, wrapper)

                // no stored email setting (it was never loaded): nothing to send
                val data = GsonHolder.gson.fromJson(
                    wrapper.prefs.getString("pref_email_notify_data", ""),
                    EmailNotificationData::class.java
                ) ?: return
                fragment.disposeBag.value.addDisposable(
                    ApiResultTransformer.transform(
                        TorlaNixApiClient.getNotificationSettingApi().updateEmailNotificationSetting(
                            AppConfig.getMinAppVersion(), data
                        )
                    ).subscribeWith(object : LoggingDisposableSubscriber<ReturnCode>() {
                        override fun onNext(t: ReturnCode) {}
                    })
                )
            }
        }
    }

    companion object {
        private const val KEY_EMAIL_LANG_TYPE = "com.torlanix.email.lang.type"
    }
}
