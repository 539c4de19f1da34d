/*
 * Turns an incoming URL into one of three stored outcomes, chosen by its Action= or fr= value.
 * handleLink types the link with findLinkType and reads integer ids with extractIntParam. It then
 * either saves login state and enqueues a RefereeWorker, writes scan-code preferences, or saves
 * the fr2 parameter. A null URL, an unmatched pattern or an unknown value does nothing.
 */
package app.util

import android.content.Context
import android.net.Uri
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import app.config2.LineFrStore
import app.config2.LoginContext
import app.config2.ScanCodeStore
import com.torlanix.base.work.RefereeWorker
import java.util.regex.Pattern

class RefereeLinkHandler(private val context: Context) {

    fun handleLink(url: String?) {

        if (url == null) return

        // Action= is tested before fr=, so a URL with both is typed by Action only; e.g.
        // "x?Action=ScanCode&fr=lineshopping" becomes EMPLOYEE_REFERRAL_CODE.
        val linkType = when {
            ACTION_PATTERN.matches(url) -> url.findLinkType("(?<=(?i)Action=)(\\w+)")
            FR_PATTERN.matches(url) -> url.findLinkType("(?<=(?i)fr=)(\\w+)")
            else -> LinkType.NONE
        }

        when (linkType) {
            LinkType.BIND_REFEREE -> {

                val loginContext = LoginContext(context)
                val keyList = listOf("ShopId", "LocationId", "EmployeeId")

                // Each id is its parsed number, or -1 if missing; the GUID comes from shared
                // preferences, or an empty string when unset.
                val workDataMap: Map<String, Any> = (
                    keyList.map { keyName ->
                        keyName to extractIntParam(keyName, url)
                    } + listOf<Pair<String, Any>>(
                        "RefereeClickTime" to System.currentTimeMillis(),
                        "GUID_Key" to (
                            context.getSharedPreferences("com.torlanix.shared.preference", Context.MODE_PRIVATE)
                                .getString("com.torlanix.app.guid", "") ?: ""
                            )
                    )
                    ).toMap()

                with(loginContext) {
                    locationId = workDataMap["LocationId"] as? Int ?: -1
                    employeeId = workDataMap["EmployeeId"] as? Int ?: -1
                    refereeClickTime = workDataMap["RefereeClickTime"] as? Long ?: 0L
                    isBindingReferee = true
                }

                val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.CONNECTED)
                    .build()

                // REPLACE drops any still-queued referee_work, so only the latest binding link is
                // sent. The worker waits for a connected network, and its input is the same map
                // saved into loginContext.
                WorkManager.getInstance(context)
                    .enqueueUniqueWork(
                        "referee_work",
                        ExistingWorkPolicy.REPLACE,
                        OneTimeWorkRequestBuilder<RefereeWorker>()
                            .setInputData(Data.Builder().putAll(workDataMap).build())
                            .setConstraints(constraints)
                            .build()
                    )
            }

            LinkType.EMPLOYEE_REFERRAL_CODE -> {

                ScanCodeStore(context).also {
                    val keyList = listOf("LocationId", "EmployeeId")

                    // Same id parsing as the binding case, minus ShopId and GUID. This branch only
                    // writes preferences and enqueues no work.
                    val workDataMap: Map<String, Any> = (
                        keyList.map { keyName ->
                            keyName to extractIntParam(keyName, url)
                        } + listOf<Pair<String, Any>>(
                            "RefereeClickTime" to System.currentTimeMillis()
                        )
                        ).toMap()

                    with(it) {
                        locationIdPref = workDataMap["LocationId"] as? Int ?: -1
                        employeeIdPref = workDataMap["EmployeeId"] as? Int ?: -1
                        clickTimePref = workDataMap["RefereeClickTime"] as? Long ?: 0L
                        scanCodeFlowPref = true
                    }
                }
            }

            LinkType.LINE_FR -> {

                with(LineFrStore(context)) {
                    // The type comes from fr, but only fr2 is stored, as an empty string when the
                    // URL lacks it.
                    frValue = Uri.parse(url).getQueryParameter("fr2").orEmpty()
                }
            }

            else -> { /* do nothing */
            }
        }

    }

    companion object {

        /**
         * Each pattern must match the whole URL: a '?' followed anywhere by the key, matched
         * case-insensitively; e.g. "a?x=1&FR=2" matches FR_PATTERN.
         */
        val ACTION_PATTERN = ".*\\?(.*|)(?i)Action=(.*|)".toRegex()
        val FR_PATTERN = ".*\\?(.*|)(?i)fr=(.*|)".toRegex()

        /**
         * Captures the word characters right after the key and returns the entry whose value
         * equals them exactly, case included, else NONE. A "&" ends the capture, and
         * "?Action=scancode" gives NONE.
         */
        fun String.findLinkType(regexString: String): LinkType {
            val pattern = Pattern.compile(regexString)
            val matcher = pattern.matcher(this)
            return if (matcher.find()) {
                val result = matcher.group(1) ?: return LinkType.NONE
                LinkType.entries.firstOrNull { it.value == result } ?: LinkType.NONE
            } else {
                LinkType.NONE
            }
        }

        /**
         * Returns the first digit run after key=, with the key matched case-insensitively, or -1
         * when no digits follow; e.g. "ShopId=12a" gives 12 and "ShopId=abc" gives -1.
         */
        fun extractIntParam(key: String, path: String): Int {
            val pattern = Pattern.compile("(?<=(?i)$key=)(\\d+)")
            val matcher = pattern.matcher(path)
            return if (matcher.find()) {
                // A digit run too long for Int makes toInt throw NumberFormatException, and
                // nothing in handleLink catches it.
                matcher.group(1)?.toInt() ?: 0
            } else {
                -1 // 需用數字代表字串不存在，之後用來判斷
            }
        }
    }

    enum class LinkType(val value: String) {
        BIND_REFEREE("ReferrerBindingLink"),
        EMPLOYEE_REFERRAL_CODE("ScanCode"),
        LINE_FR("lineshopping"),
        NONE("None")
    }

}
