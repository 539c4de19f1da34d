package app.settings

import android.content.Context
import app.config2.ColorConfig
import app.config2.FdlInfo
import java.util.Locale
import kotlin.LazyThreadSafetyMode.NONE

/**
 * All values are computed on first read and then cached for the process lifetime; later changes to
 * the underlying stores are not seen.
 */
object AppConfig {
    /**
     * Must be assigned before any property backed by OfficialUrlStoreFactory or
     * PaymentPresenterFactory is first read, otherwise the lateinit access throws.
     */
    lateinit var context: Context

    /**
     * lazy(NONE) does no locking, so every property here assumes first access from a single
     * thread; concurrent first reads may run the initializer twice.
     */
    private val dynamicLinkInfo: FdlInfo by lazy(NONE) { OpenListManager.appVersionConfig.version }
    private val officialUrlStore by lazy(NONE, OfficialUrlStoreFactory)
    val isOfficialUrlIsAvailable by lazy(NONE, { officialUrlStore.isOfficialUrlIsAvailable })
    val isForcedOfficialDomain by lazy(NONE, { officialUrlStore.isForcedOfficialDomain })
    val officialUrl by lazy(NONE, { officialUrlStore.officialUrl })
    val mobileDomain by lazy(NONE, { officialUrlStore.mobileDomain })
    val dynamicLinkDomain by lazy(NONE) { dynamicLinkInfo.dynamicLinkDomain }

    private val remoteValue by lazy(NONE) { StoreInfo.store.remoteConfig }
    val messageHeaders by lazy(NONE) { remoteValue.messageHeaders }
    val cacheTtl by lazy(NONE) { remoteValue.cacheTtl }
    /**
     * True only when the remote layout value is exactly 1; any other value, including 0, means
     * false.
     */
    val isSingleLayout by lazy(NONE, SingleLayoutCheck)

    val userSettings by lazy(NONE) { StoreServiceState.StoreServiceStateHolder.userSettings }
    val langCode by lazy(NONE) { userSettings.langCode }
    /**
     * Read once and reused by format, so the formatted text keeps the version seen at first
     * access.
     */
    internal val minAppVersion by lazy(NONE, StoreInfo.StoreInfoHolder::minAppVersion)

    private val paymentConfig by lazy(NONE, PaymentPresenterFactory)
    val format by lazy(NONE, FormattedStringBuilder)
    val homeTabs by lazy(NONE) { paymentConfig.homeTabs }
    val homeUrl by lazy(NONE) { paymentConfig.homeUrl }
    val keyword by lazy(NONE) { paymentConfig.keyword }
    val bottomMenu by lazy(NONE) { paymentConfig.bottomMenu }
    val categoryMenu by lazy(NONE) { paymentConfig.categoryMenu }
    val menuItems by lazy(NONE) { paymentConfig.menuItems }
    val themeName by lazy(NONE) { paymentConfig.themeName }
    val storeUrlRegex by lazy(NONE) { paymentConfig.storeUrlRegex }
    internal val textSizeUnit by lazy(NONE, TextUnitParser)
    internal val unitName by lazy(NONE, UnitParser)

    private val payingMethodStore by lazy(NONE, PaymentConfig::paymentMethodStore)
    /**
     * Splitting never yields an empty list: an empty storeCodes gives a single empty string, and
     * "a,,b" keeps the empty middle entry. Entries are not trimmed.
     */
    val allowedStoreCodes by lazy(NONE, CommaSplitter)

    val deviceInfo by lazy(NONE, RemoteConfig.DeviceIdHolder::deviceInfo)
    val deviceModel by lazy(NONE) { deviceInfo.device.brand }
    val deviceOs by lazy(NONE) { deviceInfo.device.osVersion }

    val contactInfo by lazy(NONE, RemoteConfig.DeviceInfoMapper::contactInfo)
    val contactPhone by lazy(NONE, { contactInfo.phone })
    val contactEmail by lazy(NONE, { contactInfo.email })
    val contactText by lazy(NONE, { contactInfo.info })
    val contactSection by lazy(NONE, { contactInfo.section })

    private val payingMethodInfo by lazy(NONE, PaymentConfig::payingMethodInfo)
    val creditCardPayment by lazy(NONE, { payingMethodInfo.creditCard })
    val atmPayment by lazy(NONE, { payingMethodInfo.atm })
    val codPayment by lazy(NONE, { payingMethodInfo.cashOnDelivery })
    val installmentPayment by lazy(NONE, { payingMethodInfo.installment })

    private val colorConfig: ColorConfig by lazy(NONE, { paymentConfig.colorConfig })
    val colorFallback by lazy(NONE, ColorCodeFallback)

    private object OfficialUrlStoreFactory : () -> OfficialUrlStore {

        override fun invoke(): OfficialUrlStore {
            return OfficialUrlStore(context)
        }
    }

    private object PaymentPresenterFactory : () -> PaymentPresenter {

        override fun invoke(): PaymentPresenter {
            return PaymentPresenter(context)
        }
    }

    private object SingleLayoutCheck : () -> Boolean {

        override fun invoke(): Boolean {
            return remoteValue.layout == 1
        }
    }

    private object FormattedStringBuilder : () -> String {

        override fun invoke(): String {
            // The message format must contain a placeholder matching minAppVersion's type, or
            // String.format throws on first read of format.
            return String.format(paymentConfig.messageFormat, minAppVersion)
        }
    }

    private object UnitParser : () -> FontUnit {

        override fun invoke(): FontUnit {
            // Matching is case-insensitive; a null or unrecognised name maps to FontUnit.NONE
            // rather than failing.
            return when (paymentConfig.fontUnitName?.lowercase(Locale.getDefault())) {
                "px" -> FontUnit.PX
                "family" -> FontUnit.FAMILY
                else -> FontUnit.NONE
            }
        }
    }

    private object TextUnitParser : () -> TextSizeUnit {

        override fun invoke(): TextSizeUnit {
            // Same rule as UnitParser: null or unknown names fall back to TextSizeUnit.NONE.
            return when (paymentConfig.textSizeUnitName?.lowercase(Locale.getDefault())) {
                "cosmed" -> TextSizeUnit.COSMED
                "family" -> TextSizeUnit.FAMILY
                "px" -> TextSizeUnit.PX
                else -> TextSizeUnit.NONE
            }
        }
    }

    private object CommaSplitter : () -> List<String> {

        override fun invoke(): List<String> {
            return payingMethodStore.storeCodes.split(",")
        }
    }

    // Uses the configured color only when it is enabled, otherwise a light gray default.
    private object ColorCodeFallback : () -> String {

        override fun invoke(): String {
            // When disabled, color.hex is not read at all.
            return if (colorConfig.isEnabled) colorConfig.color.hex else "#F0F0F0"
        }
    }

    private object NotBlankPredicate : (String) -> Boolean {

        override fun invoke(str: String): Boolean = !str.isBlank()
    }

    private object NonBlankPredicate : (String) -> Boolean {

        override fun invoke(str: String): Boolean = !str.isBlank()
    }

}
