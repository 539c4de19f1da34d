/*
 * Registers the device's push token with the web API and keeps it current. registerFirstTime
 * builds a NotifyRegister, turns it into Gson JSON, AES-CBC encrypts and Base64-encodes it, then
 * signs the timestamp, password and cipher text with HMAC-SHA512 and posts the three fields. On
 * success it stores the returned guid, the token and the uAUTH cookie in shared preferences.
 * updateRegisterToken reads that stored guid: without one it runs the full registration, otherwise
 * it sends an update only when the token changed or the advertising id is flagged. Both methods
 * hand the token to Emarsys first through setPushToken2.
 */
package app.push

import android.content.Context
import android.provider.Settings
import android.util.Base64
import analytics.AdvertisingIdProvider
import analytics.sdk.EmarsysInitializer
import app.api.continuation.WebApiClient
import app.cookie.CookieStore
import app.api.ApiReturnCode
import app.gson.GsonHolder
import errorcode.getBodyOrThrow
import errormapping.ErrorCodeMapper
import app.navigation.ConsentChecker
import app.navigation.ToastUtils
import app.resource.AppContextHolder
import app.resource.AppMigrationPrefs
import app.resource.StringResources
import app.resource.UserPreferences
import app.settings.AppConfig
import com.emarsys.Emarsys
import com.torlanix.data.aes.CipherData
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.notify.NotifyRegister
import com.torlanix.retrofit.apiservice.WebApiServiceKt
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset
import java.text.SimpleDateFormat
import java.util.Date
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

class GcmRegister(
    val context: Context
) {
    /**
     * Supplies the errors used here: apiServerError011 and apiServerError012 go to getBodyOrThrow,
     * while gcmRegisterError and gcmUpdateError wrap a reply that is not API0001.
     */
    val store: ErrorCodeMapper = ErrorCodeMapper()

    /**
     * Read from WebApiClient on every access rather than captured when the object is built.
     */
    private val webApiService: WebApiServiceKt
        get() = WebApiClient.webApiService

    /**
     * Full registration: the request carries no guid, and the server's reply supplies it as
     * returnCode.Data.
     */
    suspend fun registerFirstTime(token: String, advertisingId: String) {
        val UDID: String = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        val ShopId = AppConfig.minAppVersion
        val appVer = ToastUtils.getAppVersionName()
        val notifyRegister = NotifyRegister()
        notifyRegister.UDID = UDID
        notifyRegister.ShopID = ShopId
        notifyRegister.PlatformID = "Android"
        notifyRegister.token = token
        notifyRegister.AdvertisingId = advertisingId
        notifyRegister.appVer = appVer

        val json = GsonHolder.gson.toJson(notifyRegister)
        val secretKey = AppConfig.supportConfig
        val secIvKey = AppConfig.walletConfig
        val appApiWebActionPwd = AppConfig.couponFlagConfig

        val timeStamp: String?

        val pwd = try {
            String(appApiWebActionPwd, Charset.forName("UTF-8"))
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }

        var cipherText: String

        val cipherData = CipherData()
        try {
            // The JSON plaintext is encoded as UTF-16LE, not UTF-8, before encryption, so each
            // ASCII character becomes two bytes.
            val txt2bytes = json.toByteArray(charset("UTF-16LE"))

            val key = SecretKeySpec(secretKey, "AES")
            val xTime = IvParameterSpec(secretKey, 0, 16)
            val cipher = Cipher.getInstance("AES/CBC/PKCS7Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, xTime)
            val crypted = cipher.doFinal(txt2bytes)
            val cipherBase64 = Base64.encode(crypted, Base64.NO_WRAP)
            cipherText = String(cipherBase64, Charset.forName("UTF-8"))
        } catch (e: Exception) {
            e.printStackTrace()
            cipherText = ""
        }

        cipherData.cipherText = cipherText

        // Seconds since the epoch plus 28800; for example, 1,700,000,000,000 ms gives 1700000000 +
        // 28800 = 1700028800.
        timeStamp =
            (System.currentTimeMillis() / 1000 + 3600 * 8).toString() // Timestamp is based on UTC+8
        cipherData.timeStamp = timeStamp

        // HMAC-SHA512 over timestamp, password and cipher text, written as lowercase hex
        var signature: String
        try {
            val loginPwd = SecretKeySpec(secIvKey, "HmacSHA512")

            val mac = Mac.getInstance("HmacSHA512")
            mac.init(loginPwd)
            // pwd is formatted with %s, so when it is null the literal text null is signed in its
            // place.
            val signatureBytes =
                mac.doFinal(String.format("%s%s%s", timeStamp, pwd, cipherText).toByteArray(charset("UTF-8")))

            val signatureHexString = StringBuffer()
            for (aSignatureBytes in signatureBytes) {
                // Adding 0x100 forces three hex digits, and substring(1) drops the leading 1,
                // which leaves two zero-padded digits: byte 10 gives 10a and then 0a, and byte -1
                // masks to 255, giving 1ff and then ff.
                signatureHexString.append(
                        Integer.toString((aSignatureBytes.toInt() and 0xff) + 0x100, 16).substring(1)
                )
            }
            signature = signatureHexString.toString()
        } catch (e: Exception) {
            signature = ""
            e.printStackTrace()
        }

        cipherData.signature = signature

        val param: MutableMap<String, String> = HashMap()
        param["timeStamp"] = cipherData.timeStamp
        param["cipherText"] = cipherData.cipherText
        param["signature"] = cipherData.signature

        val result = webApiService.getNotifyRegisterRequest(param)

        // Unwraps the response body through getBodyOrThrow, with apiServerError011 as the failure
        // error, then casts it to ReturnCode.
        val returnCode = getBodyOrThrow(result, store.apiServerError011) as ReturnCode

        val migrationPrefs = AppMigrationPrefs.getInstance()
        val formatter = SimpleDateFormat(AppContextHolder.context.resources.getString(StringResources.date_format_yyyy_mm_dd_hh_mm))
        val calendar = Date()

        val editor = migrationPrefs.prefs.edit()
        // The registration date is written before the return code is checked, so it is recorded
        // even when the server rejects the call.
        editor.putString("appRegisterDate", formatter.format(calendar))
        editor.commit()

        // Only API0001 counts as success; the guid, token and cookie below are stored only after
        // it.
        if (ApiReturnCode.API0001.toString() != returnCode.ReturnCode) {
            val e = Exception("Error when register GCM token")
            throw store.gcmRegisterError(e)
        }

        val userPrefs = UserPreferences()
        // updateRegisterToken checks this guid to choose between full registration and an update.
        userPrefs.putString("com.torlanix.app.guid", returnCode.Data)
        val tokenEditor = userPrefs.storage.sharedPreferences.edit()
        // updateRegisterToken compares against this stored token, and GcmRegisterActivityCallback
        // treats its presence as "already registered".
        tokenEditor.putString("com.torlanix.gcm.token", token)
        tokenEditor.commit()

        setPushToken2(token)

        val cookieStore = CookieStore.from(context)
        cookieStore.prefs.edit().putString("com.torlanix.cookie.uauth", returnCode.uAUTH).commit()

        ConsentChecker.update(context)

        val advertisingIdProvider: AdvertisingIdProvider = AdvertisingIdProvider.getInstance()

        // Clears the advertising id update flag, because the id was just sent with the
        // registration.
        advertisingIdProvider.store.prefs.edit()
            .putBoolean("com.torlanix.analystics.advertisingIdProvider.update", false).commit()
    }

    /**
     * Entry point for both the first registration and later token refreshes.
     */
    @Suppress("TooGenericExceptionThrown")
    suspend fun updateRegisterToken(token: String, advertisingId: String) {
        val userPrefs = UserPreferences()
        val guid = userPrefs.getString("com.torlanix.app.guid")
        val advertisingIdProvider: AdvertisingIdProvider = AdvertisingIdProvider.getInstance()
        val isUpdate: Boolean = advertisingIdProvider.store.getIsAdIdNeedUpdate()

        // The token goes to Emarsys before any network call, so it is set even if the registration
        // below fails.
        setPushToken2(token)

        // A null or empty stored guid means the device never completed registration.
        if (guid == null || guid.isEmpty()) {
            registerFirstTime(token, advertisingId)
        } else if (token != userPrefs.getString("com.torlanix.gcm.token") || isUpdate) {
            val defaultLocale: String = AppConfig.defaultLocale
            val result = webApiService.getNotifyUpdateTokenRequest(
                guid,
                token,
                advertisingId,
                defaultLocale
            )
            val body = getBodyOrThrow(result, store.apiServerError012) as ReturnCode
            if (ApiReturnCode.API0001.toString() != body.ReturnCode) {
                val e = Exception("Error when update GCM token")
                throw store.gcmUpdateError(e)
            }
            // The new token is stored only after an API0001 reply, so after a failed update the
            // next call still sees a changed token and tries again.
            val editor = userPrefs.storage.sharedPreferences.edit()
            editor.putString("com.torlanix.gcm.token", token)
            editor.commit()
            if (isUpdate) {
                AdvertisingIdProvider.getInstance().store.prefs.edit()
                    .putBoolean("com.torlanix.analystics.advertisingIdProvider.update", false).commit()
            }
        }
    }

    companion object {
        /**
         * Static, so callers without a GcmRegister instance can forward the token; it does nothing
         * when EmarsysInitializer reports Emarsys disabled.
         */
        @JvmStatic
        fun setPushToken2(token: String) {
            if (EmarsysInitializer.isEnabled()) {
                Emarsys.push.setPushToken(token)
            }
        }
    }
}
