/*
 * Handles a dialog button by kind. Kind 0 runs the same exit path as the welcome-page handler:
 * optional exit hook, finish, then System.exit(0). Any other kind retries the login password
 * request through the fragment's presenter.
 */
package app.resource

import android.content.DialogInterface
import app.helper.ModuleState
import app.login.FlatMapFunction
import app.login.RequestResultHandler
import app.login.ResponseMapper
import app.modules.AnalyticsHolder
import app.rx.RxSubscribers
import com.torlanix.WelcomePageActivity
import com.torlanix.module.login.password.LoginPasswordFragment
import io.reactivex.disposables.Disposable

class DialogClickListener2(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                val activity = target as WelcomePageActivity
                if (ModuleState.isReady()) {
                    AnalyticsHolder.getAppModule().getExitHandler().onAppExit()
                }
                activity.finish()
                System.exit(0)
            }
            else -> {
                val fragment = target as LoginPasswordFragment
                // dialog must be non-null here; !! throws otherwise.
                dialog!!.dismiss()
                val presenter = fragment.mLoginPasswordPresenter
                // Marks the presenter as loading and notifies the callback before the request
                // starts.
                presenter.view.showProgress()
                presenter.isLoading = true
                presenter.callbackHolder.callback?.onStart()
                val repository = presenter.repository
                val flowable = repository.service.request()
                val mapper = ResponseMapper(repository)
                // Each response goes through ResponseMapper, and results reach
                // RequestResultHandler on the presenter.
                val mappedFlowable = flowable.flatMap(FlatMapFunction(mapper))
                val disposable =
                    mappedFlowable.subscribeWith(RxSubscribers.wrap(RequestResultHandler(presenter))) as Disposable
                // Adding the subscription to the presenter's disposables ties its cancellation to
                // the presenter.
                presenter.disposables.add(disposable)
            }
        }
    }
}
