package login

import app.errorhandling.createSubscriber
import app.rx.composeFlowable
import com.torlanix.data.model.brivanor.RegistrationSettingToggle
import com.torlanix.retrofit.TorlaNixApiClient

/**
 * Runs as a callback on registration settings; the VIP item request only starts when the toggle
 * data is exactly true, and its answer is kept by RegistrationSettingLoader.
 */
class VipItemFetcher(private val presenter: LoginPresenter) : (RegistrationSettingToggle?) -> Unit {

    override fun invoke(registrationSettings: RegistrationSettingToggle?) {
        // A null settings object or null data counts as off, so no request is made.
        val shouldShowVipSku = registrationSettings?.data == true
        if (shouldShowVipSku) {
            val punchCardId = presenter.repo.shopId
            TorlaNixApiClient.getInstance().getWebApiService().getVIPMemberItemForRegistrationSetting(punchCardId)
                    .composeFlowable()
                    .subscribeWith(createSubscriber(RegistrationSettingLoader))
                    .also(presenter::addDisposable)
        }
    }
}
