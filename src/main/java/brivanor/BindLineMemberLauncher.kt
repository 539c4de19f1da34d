package brivanor

import app.errorhandling.ErrorHandler
import app.navigation.ToastUtils
import app.settings.AppConfig

// Coroutine body that binds the member's LINE account and publishes the result to the view model.
// showErrors: whether a failure is passed on to the error handler
class BindLineMemberLauncher(
    private val showErrors: Boolean,
    private val viewModel: BrivaNorViewModelV3,
    private val accessToken: String,
) : suspend () -> Unit {
    override suspend fun invoke() {
        try {
            val repo = viewModel.repo
            val memberHelper = viewModel.memberHelper
            val minAppVersion = AppConfig.minAppVersion
            val cellPhone = memberHelper.getCellphone()
            val appVer = ToastUtils.getAppVersionName()
            val countryCode = memberHelper.getCountryCode()
            // Throws if the stored profile id is empty or not numeric; the catch below absorbs it,
            // so binding silently stops.
            val countryProfileId = memberHelper.prefs.getString("com.login.member.country.profile.id", "")!!.toInt()

            val flow = repo.bindLineMember(
                minAppVersion,
                cellPhone,
                accessToken,
                appVer,
                countryCode,
                countryProfileId
            )
            // The collector writes the bind result into the view model, where observers pick it
            // up.
            flow.collect(BindLineMemberCollector(viewModel))
        } catch (e: Throwable) {
            // When showErrors is false, every failure, including cancellation, is swallowed
            // without any report.
            if (showErrors) {
                ErrorHandler.handleError(e)
            }
        }
    }
}
