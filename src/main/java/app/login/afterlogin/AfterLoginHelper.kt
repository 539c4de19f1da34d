package app.login.afterlogin

import android.content.Context
import app.api.continuation.GraphQlQueryContinuation
import app.api.continuation.WebApiClient
import app.api.init.ResponseUtils.getBodyOrThrow
import app.config2.LoginContext
import app.config2.ScanCodeStore
import app.errorhandling.DisposableBag
import app.login3.LoginFlowState
import app.login3.StringResourceIds
import com.torlanix.data.model.brivanor.presentvalidation.MemberPresentValidation
import com.torlanix.data.model.brivanor.presentvalidation.RequestPresentType
import com.torlanix.data.model.brivanor.presentvalidation.ReturnCode
import com.torlanix.data.model.referee.RefereeInsert
import com.torlanix.graphql.api.FavoriteListQuery
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.runBlocking
import member.dialog.MemberPresentDialog
import present.MemberPresentType
import referee.RefereeInsertWrapper

/**
 * What follows a successful login (the login page's presenters start it): the after-login load
 * for the shop [shopId], whose calls go into [disposables], the dialogs it brings (one at a time,
 * [presentDialogQueue]) and the hand-back to the login screen.
 */
class AfterLoginHelper(val context: Context, private val shopId: Int, private val disposables: DisposableBag) {

    /** The dialogs shown after the login, one at a time in their priority order (LoginActionHandler shows each). */
    val presentDialogQueue = PresentDialogQueue()

    /** The same as [startLoginFlow], under the name the checksum page's dialog listeners call it by. */
    fun handleAfterLogin(loginContext: LoginContext?, state: LoginFlowState, sessionId: String) {
        startLoginFlow(loginContext, state, sessionId)
    }

    /**
     * Runs the after-login steps of [state] for the member just signed in ([loginContext]: the
     * referral the login carried; [sessionId]: the analytics visit). The eight calls of the
     * after-login load run side by side: the member's data, the cart's item count, the favourites,
     * the member zone's display settings, the first-download present, the register and open-card
     * presents, and the binding to the referee of a scanned referral code. LoginResultHandler takes
     * their results and queues the dialogs they call for, which LoginActionHandler shows one at a
     * time, the last one handing the login screen its result; a failed call ends the login as
     * LoginFailureHandler does.
     */
    fun startLoginFlow(loginContext: LoginContext?, state: LoginFlowState, sessionId: String) {
        val scanCodeStore = ScanCodeStore(context)
        presentDialogQueue.onAction = LoginActionHandler(this, state)
        val service = WebApiClient.webApiService
        val disposable = Flowable.zip(
            call { getBodyOrThrow(service.getVipInfo(shopId, false)) },
            call { service.getShoppingCartItemCount(shopId.toString()).body().orEmpty() },
            call { GraphQlQueryContinuation(FavoriteListQuery(shopId)) },
            call { getBodyOrThrow(service.getVIPMemberDisplaySettings(shopId)) },
            call { getBodyOrThrow(service.dispatchFirstDownloadPresent(shopId)) },
            call { WebApiClient.getMemberPresentValidation(shopId, REGISTER_PRESENT_TYPE) },
            call { WebApiClient.getMemberPresentValidation2(shopId, RequestPresentType.OpenCard.value) },
            call { insertReferee(scanCodeStore) },
            Function8Adapter(LoginResultHandler(scanCodeStore, state, this)::invoke)
        ).subscribe(NoOpConsumer(), Function1Consumer(LoginFailureHandler(scanCodeStore, state, this)))
        disposables.addDisposable(disposable)
    }

    /**
     * Sends the member on to registration: the register states ([LoginFlowState.isRegisterFlow]) of the
     * after-login steps, started as [startLoginFlow] starts them.
     */
    fun goToRegister(loginContext: LoginContext?, state: LoginFlowState, sessionId: String) {
        startLoginFlow(loginContext, state, sessionId)
    }

    /**
     * Queues the present dialog of [type] when [present] says the member was given one now
     * (API0001 with what it held); other answers show nothing.
     */
    fun dialogShow(type: PresentDialogType, present: MemberPresentValidation) {
        if (present.returnCode != ReturnCode.API0001 || present.data == null) return
        presentDialogQueue.enqueue(Pair(type, MemberPresentAction(present) { showMemberPresent(it) }))
    }

    /** The result of binding the member to the scanned referral code's employee; closing it shows the next dialog. */
    fun showEmployeeReferralCodeBindingResult(wrapper: RefereeInsertWrapper) {
        val message = if (wrapper.isRefereeBindingSuccess) {
            context.getString(StringResourceIds.login_employee_referral_code_binding_success_new_member)
        } else {
            context.getString(StringResourceIds.login_employee_referral_code_member_already_bounded,
                wrapper.locationName, wrapper.employeeName)
        }
        MemberPresentDialog.showMemberPresentDialog(context, null, message, false) { presentDialogQueue.dispatchNext() }
    }

    /** A present's dialog: the present's name and what it held; closing it shows the next dialog. */
    private fun showMemberPresent(present: MemberPresentValidation) {
        val data = present.data
        val presentType = MemberPresentType.fromFlags(
            data?.hasECoupon == true, data?.hasPoint == true, data?.hasOuterPresent == true
        )
        MemberPresentDialog.showPresentDialog(context, data?.displayName, presentType, true) {
            presentDialogQueue.dispatchNext()
        }
    }

    /**
     * Binds the member to the store and employee of the referral code scanned before the login
     * ([ScanCodeStore]); without a scanned code there is nothing to bind (an answer with no code).
     */
    private suspend fun insertReferee(scanCodeStore: ScanCodeStore): RefereeInsert {
        if (!scanCodeStore.isInScanCodeFlow) return RefereeInsert()
        return getBodyOrThrow(WebApiClient.webApiService.insertMemberReferee(
            shopId,
            scanCodeStore.locationId.takeIf { it > 0 },
            scanCodeStore.locationEmployeeId.takeIf { it > 0 },
            scanCodeStore.clickScanCodeTime
        ))
    }

    /** One call of the after-login load, run on the IO threads; its answer comes to the main thread. */
    private fun <T : Any> call(block: suspend () -> T): Flowable<T> =
        Flowable.fromCallable { runBlocking { block() } }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())

    private companion object {
        /** The present type of the register present (the open-card one is RequestPresentType.OpenCard). */
        const val REGISTER_PRESENT_TYPE = "Register"
    }
}
