/*
 * Answers the VipMemberView callbacks by forwarding each one to the wrapped LoginMainActivity: its
 * route, version name, page type, helpers and shared preferences. For the Facebook login request
 * code, an activity result reports a stop on RESULT_OK and a start otherwise. Every result,
 * whatever its code, is then handed to the Facebook callback manager. Both preference writes use
 * commit, so they finish before the method returns.
 */
package app.login3

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.helper.ShoppingCartCountHelper
import app.login.afterlogin.VipMemberView
import com.facebook.internal.CallbackManagerImpl
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.torlanix.data.model.brivanor.VipMemberDataRoot
import com.torlanix.module.login.LoginMainActivity
import app.session.EventReporter

class LoginHostDelegate(private val context: Context, private val activity: LoginMainActivity) : VipMemberView {
    override fun openLogin(context: Context) {
        activity.getLoginRoute().withInfo(RouteInfoLambda).navigate(activity, null)
    }

    override fun getSource(): String {
        return activity.mVersionName
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (CallbackManagerImpl.RequestCodeOffset.Login.toRequestCode() == requestCode) {
            if (Activity.RESULT_OK == resultCode) {
                EventReporter.getInstance().reportStop()
            } else {
                EventReporter.getInstance().reportStart()
            }
        }
        activity.mFbComponent.state.callbackManager.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Stops the Facebook token and profile trackers if they exist; a null tracker is skipped.
     */
    override fun retry() {
        activity.mFbComponent.state.run {
            tokenTracker?.stopTracking()
            profileTracker?.stopTracking()
        }

    }

    override fun refresh() {
        // A null sender number lets the SMS consent prompt accept a message from any sender.
        SmsRetriever.getClient(context).startSmsUserConsent(null)
    }

    override fun getPageCount(): Int {
        return activity.pageType
    }

    override fun showItems(data: ArrayList<*>) {
        // Throws if loginActivityHelper has not been set on the activity.
        activity.loginActivityHelper!!.setItems(data)
    }

    override fun showMessage(cellPhone: String) {
        activity.mLoginPhoneShareprefs
            .preferences
            .edit()
            .putString("torlaNixCellPhone", cellPhone)
            .commit()
    }

    override fun setLoading(loading: Boolean) {
        // The loading flag is not applied here; it is handed to a LoginMainCallback that runs when
        // the cart count refreshes.
        ShoppingCartCountHelper.refreshCartCount(LoginMainCallback(activity, loading))
    }

    override fun showMemberData(memberData: VipMemberDataRoot) {
        activity.mMemberHelper.saveMemberData(memberData)
    }


    override fun setTitle(countryCode: String) {
        // Stores countryCode in the phone preferences under the country code key.
        activity.mLoginPhoneShareprefs
            .preferences
            .edit()
            .putString("com.torlanix.country.code", countryCode)
            .commit()
    }

}
