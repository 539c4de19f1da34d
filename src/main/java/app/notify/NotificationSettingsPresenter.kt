/*
 * Drives the notification settings screen for NotifyPresenter: it fetches email settings, the push
 * profile and referee status from the API, builds the setting rows shown by the view, and saves
 * toggled switches. Each request it makes is wrapped in an observer and registered in
 * presenter.disposables, with listeners built from this object so results can come back to it. Row
 * contents come from the preferences reached through presenter.state.holder, and the built list is
 * kept in presenter.state.profiles before being shown. All four lateinit fields must be assigned
 * before any method runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package app.notify

import android.text.TextUtils
import androidx.annotation.VisibleForTesting
import app.api.transform.ApiResultTransformer
import app.config2.FeatureType
import app.cookie.NonGooglePlayPrefs
import app.locale.CurrencyUtils
import app.helper.FeatureFlags
import app.json.GsonHolder
import app.menu2.ClearTempItem
import app.menu2.ECouponItem
import app.menu2.EmailNotifyTitleItem
import app.menu2.EmailPriceDropItem
import app.menu2.EmailPromotionItem
import app.menu2.EmailTelriNexItem
import app.menu2.HeaderItem
import app.menu2.OpenSourceItem
import app.menu2.OtherTitleItem
import app.menu2.PriceDropItem
import app.menu2.PrivacyItem
import app.menu2.PromotionItem
import app.menu2.RatingItem
import app.menu2.RefereeHintItem
import app.menu2.RefereeItem
import app.menu2.ServiceAnnouncementItem
import app.menu2.ServiceReplyItem
import app.menu2.SmsPromoteItem
import app.menu2.SpacerItem
import app.menu2.TitleIconItem
import app.menu2.TitleItem
import app.menu2.TelriNexItem
import app.menu2.VersionItem
import app.resource.DrawableIds
import app.resource.StringResources
import app.resource.UserPreferences
import app.settings.AppConfig
import app.settings2.LocaleCurrencySettings
import com.torlanix.data.model.notify.EmailNotification
import com.torlanix.data.model.notify.EmailNotificationData
import com.torlanix.retrofit.TorlaNixApiClient
import io.reactivex.disposables.Disposable

class NotificationSettingsPresenter {
    /**
     * Supplies the state and the disposables container used by every load and save.
     */
    lateinit var presenter: NotifyPresenter
    lateinit var view: NotifyView
    /**
     * Read only by checkHasReferee, for the stored login guid.
     */
    lateinit var notifyHelper: UserPreferences
    /**
     * Read only by checkHasReferee; row building and saving use presenter.state.holder instead.
     */
    lateinit var settingsDataSource: NotifyPrefsHolder

    companion object {
        /**
         * Encodes major.minor.patch as one Int: "1.2.3" gives 1*1000000 + 2*1000 + 3 = 1002003;
         * codes stay distinct only while minor and patch are below 1000.
         */
        @JvmStatic
        @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
        fun parseVersionCode(versionName: String): Int {
            // trailing empty parts are dropped, as Java's String.split does
            val strVersions = versionName.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
            if (strVersions.size == 3) {
                // toInt throws NumberFormatException for a non-numeric part such as "3-beta", and
                // it is not caught here.
                val mainVersion = strVersions[0].toInt() * 1000000
                val minorVersion = strVersions[1].toInt() * 1000
                val patchVersion = strVersions[2].toInt()
                return mainVersion + minorVersion + patchVersion
            }
            return 0
        }
    }

    fun loadEmailNotificationSetting() {
        // With the flag off no request is made and nothing is called back.
        if (!FeatureFlags.isEnabled()) {
            return
        }

        val marker = EmailNotificationListener(this)

        // subscribeWith returns the observer itself, so the cast needs EmailNotificationObserver
        // to be a Disposable; it is then grouped with the other requests in presenter.disposables.
        presenter.disposables.addDisposable(
            ApiResultTransformer.transform<EmailNotification>(
                TorlaNixApiClient.getNotificationSettingApi().getEmailNotificationSetting(
                    AppConfig.getMinAppVersion()
                )
            )
                .subscribeWith(EmailNotificationObserver(presenter, marker)) as Disposable
        )
    }

    /** Loads the device's push switches: NotifyProfileObserver keeps them for NotifyPresenter.updateProfileSwitch and shows them. */
    fun loadNotifyProfile() {
        // Unlike the other loads, this call is neither gated by FeatureFlags nor passed through
        // ApiResultTransformer.
        presenter.disposables.addDisposable(
            TorlaNixApiClient.getNotifyProfile().subscribeWith(NotifyProfileObserver(presenter, ProfileLoadListener(this))) as Disposable
        )
    }

    /**
     * 判斷是否有新 Referee
     */
    fun checkHasReferee(isReload: Boolean) {
        val loginGuid = notifyHelper.getString("com.torlanix.app.guid")
        val isNewRefereeLogin = settingsDataSource.prefs.isNewRefereeLogin
        // isReload is not read here; it is handed unchanged to RefereeInfoObserver, while the guid
        // and login flag go into the request.
        presenter.disposables.addDisposable(
            ApiResultTransformer.transform(
                TorlaNixApiClient.getNotificationSettingApi().getIsHasReferee(
                    AppConfig.getMinAppVersion(),
                    loginGuid,
                    isNewRefereeLogin
                )
            ).subscribeWith(RefereeInfoObserver(presenter, isReload, RefereeInfoListener(this))) as Disposable
        )
    }

    /**
     * 建立設定項目
     */
    fun buildSettingItems() {
        val state: NotifyState = presenter.state
        // A new list replaces the old one on each call, so rows never pile up across rebuilds; the
        // order of the add calls below is the order given to the view.
        state.profiles = ArrayList<Any?>()

        val holder: NotifyPrefsHolder = state.holder
        val isEnabled: Boolean = FeatureFlags.isEnabled()
        val context = holder.context
        val prefs: EmailNotifyPrefs = holder.prefs
        val store = prefs.prefs

        /* 是否為指定語系 */
        if (isEnabled && store.prefs.getBoolean("com.torlanix.switch.email.lang.status", false)) {
            // With one available language there is nothing to choose, so the header and row are
            // skipped; with two or more, both are added.
            if (CurrencyUtils.getAvailableLangs(LocaleCurrencySettings(context)).size > 1) {
                // Header: 電子郵件通知的 [語系] 選單
                state.profiles.add(HeaderItem(state.getStringRes(StringResources.setting_email_lang_notify_title)))

                // Converts the stored languageType into the name shown in the row.
                val languageType: String = CurrencyUtils.getLanguageDisplayName(
                    LocaleCurrencySettings(context),
                    prefs.languageType
                )

                // 顯示已選擇的語系名稱
                val langNotify: TitleItem = TitleItem()
                langNotify.title = languageType
                state.profiles.add(langNotify)
            }
        }

        // Header: App 推播模組
        state.profiles.add(HeaderItem(state.getStringRes(StringResources.setting_notify_title)))

        // 推播通知的 模組按鈕顯示文字
        val promotion: PromotionItem = PromotionItem()
        promotion.iconRes = DrawableIds.icon_common_sale
        promotion.title = state.getStringRes(StringResources.setting_promotion_title)
        promotion.message = state.getStringRes(StringResources.setting_promotion_msg)
        // Each switch row reads its state from the store under its own key, so a key here must
        // match the key written when that switch is toggled, as saveNotificationSettings does for
        // pref_sms_promote.
        promotion.isEnabled = EmailNotifyPrefs.getBooleanPref("pref_promotion", store)
        state.profiles.add(promotion)

        val telriNex: TelriNexItem = TelriNexItem()
        telriNex.iconRes = DrawableIds.icon_common_progress
        telriNex.title = state.getStringRes(StringResources.setting_trades_order_title)
        telriNex.message = state.getStringRes(StringResources.setting_trades_order_msg)
        telriNex.isEnabled = EmailNotifyPrefs.getBooleanPref("pref_trades_order", store)
        state.profiles.add(telriNex)

        // 降價通知的 模組按鈕顯示文字
        val priceDrop: PriceDropItem = PriceDropItem()
        priceDrop.iconRes = DrawableIds.ic_icon_common_heart
        priceDrop.title = state.getStringRes(StringResources.product_notification)
        priceDrop.message = state.getStringRes(StringResources.product_notification_wording)
        priceDrop.isEnabled = EmailNotifyPrefs.getBooleanPref("pref_price_drop", store)
        state.profiles.add(priceDrop)

        // 通知的 模組按鈕顯示文字
        val tradesReply: ServiceReplyItem = ServiceReplyItem()
        tradesReply.iconRes = DrawableIds.icon_common_qa
        tradesReply.title = state.getStringRes(StringResources.setting_qa_title)
        tradesReply.message = state.getStringRes(StringResources.setting_qa_msg)
        tradesReply.isEnabled = EmailNotifyPrefs.getBooleanPref(
            "pref_serv_reply",
            store
        )
        state.profiles.add(tradesReply)

        // The e-coupon row exists only when that feature is enabled in AppConfig; otherwise the
        // push section ends after the reply row.
        if (AppConfig.isFeatureEnabled(FeatureType.ECoupon)) {
            // 優惠券通知的 模組按鈕顯示文字
            val eCoupon: ECouponItem = ECouponItem()
            eCoupon.iconRes = DrawableIds.icon_ecoupon_price
            eCoupon.title = state.getStringRes(StringResources.setting_ecoupon_title)
            eCoupon.message = state.getStringRes(StringResources.setting_ecoupon_msg)
            eCoupon.isEnabled = EmailNotifyPrefs.getBooleanPref("pref_ecoupon", store)
            state.profiles.add(eCoupon)
        }

        // EMAIL 通知
        // Header: Email 通知的模組
        val emailNotifyTitle: EmailNotifyTitleItem = EmailNotifyTitleItem()
        emailNotifyTitle.title = state.getStringRes(StringResources.setting_email_notify_title)
        state.profiles.add(emailNotifyTitle)

        // Email 通知優惠訊息
        val emailPromotion: EmailPromotionItem = EmailPromotionItem()
        emailPromotion.iconRes = DrawableIds.icon_common_sale
        emailPromotion.title = state.getStringRes(StringResources.setting_email_promotion_title)
        emailPromotion.message = state.getStringRes(StringResources.setting_promotion_msg)
        emailPromotion.isEnabled = EmailNotifyPrefs.getBooleanPref(
            "pref_email_promotion",
            store
        )
        state.profiles.add(emailPromotion)

        val emailTelriNex: EmailTelriNexItem = EmailTelriNexItem()
        emailTelriNex.iconRes = DrawableIds.icon_common_progress
        emailTelriNex.title = state.getStringRes(StringResources.setting_email_trades_order_title)
        emailTelriNex.message = state.getStringRes(StringResources.setting_trades_order_msg)
        emailTelriNex.isEnabled = EmailNotifyPrefs.getBooleanPref(
            "pref_email_trades_order",
            store
        )
        state.profiles.add(emailTelriNex)

        // Email 通知降價訊息
        val emailPriceDrop: EmailPriceDropItem = EmailPriceDropItem()
        emailPriceDrop.iconRes = DrawableIds.ic_icon_common_heart
        emailPriceDrop.title = state.getStringRes(StringResources.product_email)
        emailPriceDrop.message = state.getStringRes(StringResources.product_notification_wording)
        emailPriceDrop.isEnabled = EmailNotifyPrefs.getBooleanPref(
            "pref_email_price_drop",
            store
        )
        state.profiles.add(emailPriceDrop)

        // SMS 通知
        // Header: SMS 通知的 模組
        state.profiles.add(HeaderItem(state.getStringRes(StringResources.setting_sms_notify_title)))

        // SMS 通知優惠的模組按鈕 顯示文字
        val smsPromote: SmsPromoteItem = SmsPromoteItem()
        smsPromote.iconRes = DrawableIds.icon_common_sale
        smsPromote.title = state.getStringRes(StringResources.setting_sms_promote_title)
        smsPromote.message = state.getStringRes(StringResources.setting_sms_promote_msg)
        smsPromote.isEnabled = EmailNotifyPrefs.getBooleanPref(
            "pref_sms_promote",
            store
        )
        state.profiles.add(smsPromote)

        // 設定與其他
        // 空間
        state.profiles.add(SpacerItem())

        // Header 2: 設定與其他
        val otherTitle: OtherTitleItem = OtherTitleItem()
        otherTitle.title = state.getStringRes(StringResources.setting_other_title)
        state.profiles.add(otherTitle)

        // 版本資訊的顯示文字
        val versionItem: VersionItem = VersionItem()
        versionItem.iconRes = DrawableIds.icon_common_currentversion
        versionItem.title = state.getStringRes(StringResources.setting_version_title)
        // Queries the running app's own package, so versionName is the installed build's version
        // string.
        versionItem.message = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        state.profiles.add(versionItem)

        // 評價按鈕的顯示文字
        if (NonGooglePlayPrefs.getInstance(context).isNonGooglePlay) {
            val update: TitleIconItem = TitleIconItem(
                DrawableIds.icon_upgrade,
                state.getStringRes(StringResources.setting_update_check_title)
            )
            state.profiles.add(update)
        } else {
            val rating: RatingItem = RatingItem()
            rating.iconRes = DrawableIds.icon_common_rate
            rating.title = state.getStringRes(StringResources.setting_rating_title)
            rating.message = state.getStringRes(StringResources.setting_rating_msg)
            state.profiles.add(rating)
        }

        // 推薦好友以享優惠的顯示文字, 檢查兩項 lPref 以顯示 id and name
        if (AppConfig.isFeatureEnabled(FeatureType.Referee)) {
            // A non-empty stored referee id switches from the hint row to a row naming the
            // referee; TextUtils.isEmpty treats null and "" alike.
            val newrefereeIdGuid: String? = store.prefs.getString("newrefereeStore", null)
            if (!TextUtils.isEmpty(newrefereeIdGuid)) {
                val displayName: String? = store.prefs.getString(
                    "newrefereeName",
                    null
                )
                val referee: RefereeItem = RefereeItem(
                    DrawableIds.icon_common_recommend,
                    state.getStringRes(StringResources.referee),
                    String.format(
                        state.getStringRes(StringResources.setting_referee_msg2),
                        newrefereeIdGuid,
                        displayName
                    )
                )
                state.profiles.add(referee)
            } else {
                val refereeHint: RefereeHintItem = RefereeHintItem(
                    DrawableIds.icon_common_recommend,
                    state.getStringRes(StringResources.referee),
                    state.getStringRes(StringResources.setting_referee_msg1)
                )
                state.profiles.add(refereeHint)
            }
        }

        // 隱私權
        val privacy: PrivacyItem = PrivacyItem()
        privacy.iconRes = DrawableIds.icon_common_privacy
        privacy.title = state.getStringRes(StringResources.setting_privacy_announcement)
        state.profiles.add(privacy)

        // 服務條款
        if (AppConfig.getLocaleConfig()) {
            val serviceAnnouncement: ServiceAnnouncementItem = ServiceAnnouncementItem()
            serviceAnnouncement.iconRes = DrawableIds.icon_common_service
            serviceAnnouncement.title = state.getStringRes(StringResources.setting_service_announcement)
            state.profiles.add(serviceAnnouncement)
        }

        // 清除快取（暫存檔）
        val clearTemp: ClearTempItem = ClearTempItem()
        clearTemp.iconRes = DrawableIds.icon_common_clean
        clearTemp.title = state.getStringRes(StringResources.setting_clear_temp_title)
        state.profiles.add(clearTemp)

        // 第三方軟體聲明來源
        val openSource: OpenSourceItem = OpenSourceItem()
        openSource.iconRes = DrawableIds.icon_common_opensource
        openSource.title = state.getStringRes(StringResources.setting_3rd_party_sorfware_notice)
        state.profiles.add(openSource)

        // The view receives the same list instance that is stored in state.profiles.
        view.showProfileList(state.profiles)
    }

    /**
     * 寫入新的開關設定
     */
    fun saveNotificationSettings() {
        // With the flag off nothing is written and the view is asked to show its retry state.
        if (FeatureFlags.isEnabled()) {
            val state: NotifyState = presenter.state
            val holder: NotifyPrefsHolder = state.holder

            if (FeatureFlags.isEnabled()) {
                // 操作 pref_sms_promote 的開啟與關閉
                val key: String = "pref_sms_promote"
                val prefs: EmailNotifyPrefs = holder.prefs
                val store = prefs.prefs

                // Flips the stored value, true to false or false to true; updateNotifyData runs
                // after, so it is given the store holding the new value.
                EmailNotifyPrefs.toggleBooleanPref(key, store)

                prefs.updateNotifyData(key, store)
            }

            // 更新 email 通知設定
            updateEmailNotificationSetting()
        } else {
            view.showRetry()
        }
    }

    /**
     * 更新 email 通知設定
     */
    fun updateEmailNotificationSetting() {
        val marker = EmailNotificationListener(this)
        // Missing data defaults to "", which Gson parses to null, so the early return below skips
        // the request; malformed JSON throws from fromJson instead.
        val jsonData: String? = presenter.state.holder.prefs.prefs.prefs.getString("pref_email_notify_data", "")

        val emailNotificationData: EmailNotificationData? = GsonHolder.gson.fromJson<EmailNotificationData?>(
            jsonData,
            EmailNotificationData::class.java
        )

        if (emailNotificationData == null) {
            return
        }

        // The update observer gets only the listener, not the presenter, unlike the observer used
        // when loading.
        presenter.disposables.addDisposable(
            ApiResultTransformer.transform(
                TorlaNixApiClient.getNotificationSettingApi().updateEmailNotificationSetting(
                    AppConfig.getMinAppVersion(), emailNotificationData
                )
            )
                .subscribeWith(UpdateEmailNotificationObserver(marker)) as Disposable
        )
    }
}
