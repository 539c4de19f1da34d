/*
 * On a dialog click, sends the chosen referee position to the server with the stored guid and the
 * fragment's login flag. The fragment's insert subscriber handles the reply. When the settings say
 * a referee is bound, a diagnostic line with the position and both stored flags is logged first.
 * The request's disposable joins the fragment's disposables, so it is tracked with the fragment's
 * other subscriptions.
 */
package app.referee

import android.content.DialogInterface
import app.loyaltypoint.DialogButtonListener
import app.loyaltypoint.DialogClickListener
import app.resource.UserPreferences
import app.rx.ApiResultTransformer
import app.settings.AppConfig
import com.torlanix.base.agatha.AgathaLogger
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.settings.referee.LocationRefereeListFragment
import io.reactivex.disposables.Disposable

class RefereeDialogClickListener(
    private val fragment: LocationRefereeListFragment,
    private val position: Int
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        val guid = UserPreferences().getString("com.torlanix.app.guid")

        if (fragment.settings.isNewRefereeBindMan()) {
            val context = fragment.context
            if (context != null) {
                try {
                    AgathaLogger.Companion.getInstance(context).log(listOf(
                        "LocationRefereeListFragment",
                        position.toString(),
                        "employeeID is null",
                        "hasNeedRefereeLogin in SP:" + fragment.settings.isNewRefereeLogin(),
                        "isBindRefereeMan in SP:" + fragment.settings.isNewRefereeBindMan()
                    ))
                } catch (e: Exception) {
                    // If building or sending the log line fails, the exception's message, or an
                    // empty string, is logged through the same logger.
                    AgathaLogger.Companion.getInstance(context).log(listOf(e.message ?: ""))
                }
            }
        }
        val refereeConfigId = AppConfig.getMinAppVersion()
        // The subscriber stores the insert result on the fragment and holds the dialog listeners
        // it may use.
        val disposable: Disposable = ApiResultTransformer.transform(
            TorlaNixApiClient.instance.service.insertAppReferee(
                guid,
                refereeConfigId,
                position,
                null,
                fragment.settings.isNewRefereeLogin(),
                null,
                null
            )
        ).subscribeWith(
            LocationRefereeListFragment.InsertRefereeSubscriber(
                fragment, { fragment.refereeInsert = it }, DialogButtonListener(fragment, 2), DialogClickListener(fragment, 1)
            )
        )
        fragment.disposables.add(disposable)
    }
}
