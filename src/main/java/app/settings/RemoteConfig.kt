/*
 * Both holders compute on every read. deviceInfo wraps Build.BRAND and Build.VERSION.RELEASE, with
 * null becoming "". contactInfo parses raw/info's contactInfo entry again and gives ContactInfo()
 * when the entry is absent or JSON null.
 */
package app.settings

import android.os.Build
import com.google.gson.annotations.SerializedName

/** The device AppConfig reports and the shop's contact details (raw/info "contactInfo"). */
object RemoteConfig {

    class Device(val brand: String, val osVersion: String)

    class DeviceInfo(val device: Device)

    /**
     * All parameters have defaults, so Kotlin emits a no-argument constructor and Gson leaves
     * missing fields at these values.
     */
    data class ContactInfo(
        @SerializedName("phone") val phone: String = "",
        @SerializedName("email") val email: String = "",
        @SerializedName("info") val info: String = "",
        @SerializedName("section") val section: String = "",
    )

    object DeviceIdHolder {
        val deviceInfo: DeviceInfo
            get() = DeviceInfo(Device(Build.BRAND ?: "", Build.VERSION.RELEASE ?: ""))
    }

    object DeviceInfoMapper {
        val contactInfo: ContactInfo
            get() = InfoSettings.parse("contactInfo", ContactInfo::class.java, ContactInfo())
    }
}
