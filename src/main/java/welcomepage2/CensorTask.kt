/*
 * Refreshes censor-related settings only when the censor status flag equals 1, and does nothing
 * otherwise. It first fetches non-Google-Play info and, if present, saves it to preferences.
 * Censor info is then fetched only when that info is absent or says the install is not
 * non-Google-Play, and it is written both to static AppFlags fields and to persisted preferences.
 */
package welcomepage2

import app.cookie.AdultCensorPreferences
import app.cookie.NonGooglePlayPrefs
import app.helper.AppFlags
import app.repo.NyRepo

internal class CensorTask(private val censorState: AppFlags, private val viewModel: WelcomePageViewModel) {
    suspend fun run() {
        if (censorState.censorStatus == 1) {
            val nonGooglePlay = viewModel.repo.fetchNonGooglePlayInfo()
            if (nonGooglePlay != null) {
                NonGooglePlayPrefs.getInstance(viewModel.repo.context).let {
                    it.appVersionName = nonGooglePlay.appVersion
                    // An absent or non-numeric update time is stored as 0.
                    it.updateTime = nonGooglePlay.updateTime?.toLongOrNull() ?: 0L
                    it.isNonGooglePlay = nonGooglePlay.isNonGooglePlay
                }
            }

            if (nonGooglePlay == null || !nonGooglePlay.isNonGooglePlay) {
                val censorInfo = viewModel.repo.fetchCensorInfo()
                AppFlags.censorVersionCode = censorInfo.versionCode
                AppFlags.censorExpireTime = censorInfo.expireTime
                AppFlags.censorCancelable = censorInfo.isCancelable

                AdultCensorPreferences.getInstance(NyRepo.getInstance().context)
                    .editExpireTime(censorInfo.expireTime)
                AdultCensorPreferences.getInstance(NyRepo.getInstance().context)
                    .editVersionCode(censorInfo.versionCode)
                AdultCensorPreferences.getInstance(NyRepo.getInstance().context)
                    .editCancelable(censorInfo.isCancelable)
            }
        }
    }
}
