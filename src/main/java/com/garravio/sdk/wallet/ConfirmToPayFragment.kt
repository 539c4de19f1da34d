/*
 * Confirms a payment: the code from the launching intent's payment URL is handed to
 * ConfirmToPayViewModel, and a Compose screen is drawn from that model's LiveData. Observers then
 * route each outcome. A final PaymentResult either finishes the activity with a result action (App
 * device) or shows a success or fail dialog. Pending and error states show dialogs. Message and
 * confirmed states push a web payment or passcode screen. The activity-scoped
 * AddCreditCardViewModel supplies the token, card and theme, so it must hold them before
 * confirmViewModel is first touched in onCreate.
 */
package com.garravio.sdk.wallet

import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.net.toUri
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import app.cart.daldenex.PaymentCallback
import com.garravio.sdk.wallet.view.SimpleToolBar
import payment2.CardColors
import app.wallet.ui.ColorResources
import app.wallet.ui.CreditCardResultHandler
import app.wallet.ui.DrawableResources
import app.wallet.ui.FragmentResultHandler
import app.wallet.ui.LayoutResources
import app.wallet.ui.NavigateAndOpenLink
import app.wallet.ui.NavigationMode
import app.wallet.ui.PasscodeViewModelFactory
import payment2.PayFailListener
import payment2.PaySuccessListener
import com.garravio.sdk.wallet.StoredValueResultHandler
import app.wallet.ui.StringResources
import app.wallet.ui.ViewIds
import app.wallet.ui.WalletStatusBarTheme
import app.wallet.ui.finishWithResult
import app.wallet.ui.navigateToFragment
import app.wallet.ui.RefreshWalletLambda
import app.wallet.ui.ViewModelLaunchLambda
import app.wallet.ui.showErrorDialog
import socialsignin.showDialogSafely
import app.util.StatusUtils.postStatus

/**
 * Needs an activity whose intent extras may carry "paymentUrl"; without a "code" query parameter
 * there, only an error dialog that leaves the screen is offered.
 */
class ConfirmToPayFragment : Fragment() {

    /**
     * Set in onViewCreated; the onCreate error action disables it before re-dispatching back, so
     * the press reaches the next handler instead of this callback again.
     */
    private var backPressedCallback: OnBackPressedCallback? = null
    /**
     * Shared with other fragments of the same activity: holds the token, card, status-bar theme
     * (navigation) and the wallet theme (sourceState).
     */
    internal val payViewModel: AddCreditCardViewModel by activityViewModels()
    /**
     * The factory lambda runs only on first access (onCreate), so the token and card read from
     * payViewModel at that moment are the ones the view model is built with.
     */
    internal val confirmViewModel: ConfirmToPayViewModel by viewModels {
        val walletConfigRepo = loadWalletConfig(requireContext())
        PasscodeViewModelFactory(walletConfigRepo, payViewModel.getToken(), payViewModel.getCard())
    }
    /** [confirmViewModel], as ViewModelLaunchLambda reads it. */
    internal fun getViewModel(): ConfirmToPayViewModel = confirmViewModel

    /**
     * Read once from the activity intent; null when there are no extras or no such key. Both
     * "code" and "device" are parsed from this same URL.
     */
    private val paymentUrl: String? by lazy {
        requireActivity().intent.extras?.getString("paymentUrl")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // For a URL ending in "?code=abc&device=app", initCode is "abc"; a missing parameter or a
        // null URL gives null and takes the error branch.
        val initCode = paymentUrl?.toUri()?.getQueryParameter("code")
        if (initCode != null) {
            confirmViewModel.initWithCode(initCode)
        } else {
            requireActivity().showErrorDialog(
                description = getString(StringResources.error_dialog_system_description)
            ) {
                // The null-safe call covers the dialog being tapped before onViewCreated has
                // stored the callback.
                backPressedCallback?.isEnabled = false
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            LayoutResources.fragment_confirm_to_pay,
            container,
            false
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar: SimpleToolBar = view.findViewById(ViewIds.confirm_to_pay_toolbar)
        val composeView: ComposeView = view.findViewById(ViewIds.confirm_to_pay_compose)
        val progressbarLayer: View = view.findViewById(ViewIds.confirm_to_pay_progressbar_layer)
        val progressBar: ProgressBar = view.findViewById(ViewIds.confirm_to_pay_progressbar)
        // Starts with the black_800 status bar; the sourceState observer later replaces it with
        // the wallet's primary color.
        postStatus(ContextCompat.getColor(requireContext(), ColorResources.black_800), false, payViewModel.navigation)
        toolbar.setEndIcon(
            DrawableResources.icon_common_close,
            requireContext().getColor(ColorResources.black_100)
        ) {
            // Routed through the dispatcher, so the close icon passes through backPressedCallback
            // just like the hardware back button.
            requireActivity().onBackPressedDispatcher.onBackPressed()
        }
        toolbar.setTitle(getString(StringResources.confirm_to_pay_title))
        toolbar.setTitleColor(ContextCompat.getColor(requireContext(), ColorResources.black_100))
        progressBar.indeterminateTintList =
            ColorStateList.valueOf(ContextCompat.getColor(requireContext(), ColorResources.black_800))
        // Ties the composition to the view's lifecycle, so it is disposed when the view is
        // destroyed even while the fragment stays on the back stack.
        composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        composeView.setContent {
            // themeColors shows default CardColors until setThemeColors posts; showAddCard
            // defaults to false; the session and card list stay null until loaded.
            val cardColors by confirmViewModel.themeColors.observeAsState(initial = CardColors())
            val storedValueSession by confirmViewModel.storedValueSession.observeAsState()
            val cardList by confirmViewModel.cardList.observeAsState()
            val showAddCard by confirmViewModel.showAddCard.observeAsState(false)
            // Selection, instalment and confirm callbacks wrap the view model; add-card and
            // stored-value callbacks wrap the fragment, since they need navigation.
            ConfirmToPayScreen(
                cardColors,
                storedValueSession,
                cardList,
                showAddCard,
                MethodSelectionHandler(confirmViewModel),
                SelectInstalmentReference(confirmViewModel),
                AddCardAction(this@ConfirmToPayFragment),
                StoredValueHandler(this@ConfirmToPayFragment),
                ConfirmReference(confirmViewModel)
            )
        }

        // Despite its name, errorState carries the final PaymentResult of every outcome, success
        // included; null is skipped.
        confirmViewModel.errorState.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            val device = paymentUrl?.toUri()?.getQueryParameter("device")
            // Matches ignoring case, so "app" or "APP" give App; a missing or unknown value gives
            // Unspecified, which falls to the else branch like MobileWeb.
            val from = DeviceType.entries.find { str ->
                str.name.equals(device, true)
            } ?: DeviceType.Unspecified
            /**
             * if app, we will finish and return the result to the host app
             * otherwise (e.g. mobile web), we will present the result
             */
            when (from) {
                DeviceType.App -> {
                    // The host app receives an action per result type plus the redirect URL, or an
                    // empty string when it is null; only success shows a toast first.
                    when (result) {
                        is PaymentResult.SuccessResult -> {
                            Toast.makeText(
                                requireContext(),
                                getString(StringResources.pay_success),
                                Toast.LENGTH_SHORT
                            ).show()
                            requireActivity().finishWithResult(
                                ActionHolder.PayResultSuccess,
                                result.redirectUrl ?: ""
                            )
                        }
                        is PaymentResult.TimeoutResult -> {
                            requireActivity().finishWithResult(
                                ActionHolder.PayResultTimeout,
                                result.redirectUrl ?: ""
                            )
                        }
                        is PaymentResult.ErrorResult -> {
                            requireActivity().finishWithResult(
                                ActionHolder.PayResultError,
                                result.redirectUrl ?: ""
                            )
                        }
                        is PaymentResult.FailResult -> {
                            requireActivity().finishWithResult(
                                ActionHolder.PayResultFail,
                                result.redirectUrl ?: ""
                            )
                        }
                    }
                }
                else -> {
                    // Only MobileWeb passes true; Unspecified and any other type pass false to
                    // NavigateAndOpenLink.
                    val isMobileWeb = from == DeviceType.MobileWeb
                    val launcher = NavigateAndOpenLink(
                        this@ConfirmToPayFragment,
                        isMobileWeb,
                        result
                    )
                    // Timeout, error and fail all share the one fail dialog; both dialogs get
                    // listeners built on the same launcher holding this result.
                    when (result) {
                        is PaymentResult.SuccessResult -> {
                            val paySuccessDialog = PaySuccessDialogFragment()
                            // Hands the success result to the dialog before it is shown.
                            paySuccessDialog.applyPayment(result)
                            paySuccessDialog.callback = PaySuccessListener(launcher)
                            paySuccessDialog.showDialogSafely(
                                requireActivity().supportFragmentManager,
                                "pay.success"
                            )
                        }
                        else -> {
                            val payFailDialog = PayFailDialog()
                            payFailDialog.callback = PayFailListener(launcher)
                            payFailDialog.showDialogSafely(
                                requireActivity().supportFragmentManager,
                                "pay.fail"
                            )
                        }
                    }
                }
            }
        }
        // Null or false hides the overlay; only true shows it.
        confirmViewModel.loadingFlag.observe(viewLifecycleOwner) {
            progressbarLayer.visibility = (if (it == true) View.VISIBLE else View.GONE)
        }
        // Maps each PaymentErrorType to a dialog; some pass an okAction to act on close, others
        // just dismiss, and unlisted types do nothing.
        confirmViewModel.timeoutState.observe(viewLifecycleOwner) {
            if (it == null) return@observe
            when (it) {
                PaymentErrorType.PendingStatusSuccess -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.pending_status_success_desc),
                        okText = getString(StringResources.dialog_close),
                        okAction = PendingSuccessCloseAction
                    )
                }
                PaymentErrorType.PendingStatusFail -> {
                    // Reuses the fail dialog from the result flow but with a listener bound to
                    // this fragment instead of a link launcher.
                    val payFailDialog = PayFailDialog()
                    payFailDialog.callback = PendingFailListener(this@ConfirmToPayFragment)
                    payFailDialog.showDialogSafely(requireActivity().supportFragmentManager, "pay.fail")
                }
                PaymentErrorType.PendingStatusTimeout -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.pending_status_timeout_desc),
                        okText = getString(StringResources.dialog_close),
                        okAction = PendingTimeoutCloseAction
                    )
                }
                PaymentErrorType.Timeout -> {
                    requireActivity().showErrorDialog(
                        title = getString(StringResources.pay_timeout_dialog_title),
                        description = getString(StringResources.pay_timeout_dialog_desc),
                        okAction = PayTimeoutCloseAction
                    )
                }
                PaymentErrorType.MethodNotFound -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.dialog_desc_method_not_found)
                    )
                }
                PaymentErrorType.SystemError -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.error_dialog_system_description)
                    )
                }
                // Shows the same text as SystemError, but SystemFatalError also runs an action
                // when closed.
                PaymentErrorType.SystemFatalError -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.error_dialog_system_description),
                        okAction = SystemErrorHandler2
                    )
                }
                PaymentErrorType.TransactionExist -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.dialog_desc_transaction_exist),
                        okAction = PayResultErrorHandler
                    )
                }
                PaymentErrorType.InvalidNumberOfInstallments -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.dialog_desc_invalid_instalment)
                    )
                }
                PaymentErrorType.NumberOfInstallmentsNotSupport -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.dialog_desc_incorrect_instalment)
                    )
                }
                // Only this case builds its okAction around the fragment itself.
                PaymentErrorType.GrantIncorrect -> {
                    requireActivity().showErrorDialog(
                        description = getString(StringResources.dialog_desc_grant_incorrect),
                        okAction = GrantIncorrectCloseAction(this@ConfirmToPayFragment)
                    )
                }
                else -> Unit
            }
        }
        // Opens WebPaymentFragment with the message as "param3" and the screen title as "param2".
        confirmViewModel.message.observe(viewLifecycleOwner) {
            it ?: return@observe
            requireActivity().navigateToFragment(
                WebPaymentFragment(),
                Bundle().apply {
                    putString("param3", it)
                    putString("param2", getString(StringResources.confirm_to_pay_title))
                },
                NavigationMode.AddStack
            )
            // Both values are cleared because LiveData redelivers its latest value to a new
            // observer; without this, returning to the view would navigate again. The null
            // re-fires this observer, which returns early.
            confirmViewModel.confirmed.value = null
            confirmViewModel.message.value = null
        }
        // Only an exact true navigates; null and false are ignored.
        confirmViewModel.confirmed.observe(viewLifecycleOwner) { confirm ->
            if (confirm != true) return@observe
            requireActivity().navigateToFragment(
                PasscodeEnterFragment(),
                Bundle().apply {
                    // Tells PasscodeEnterFragment which flow it was entered from.
                    putString("passcode.destination", "ConfirmToPay")
                },
                NavigationMode.AddStack
            )
            // Cleared for the same reason as in the message observer, so a recreated view does not
            // reopen passcode entry.
            confirmViewModel.confirmed.value = null
            confirmViewModel.message.value = null
        }
        // Applies the wallet theme from the shared model, overriding the black_800 defaults set
        // above.
        payViewModel.sourceState.observe(viewLifecycleOwner) { themeInfo ->
            if (themeInfo == null) return@observe
            // updated theme color
            val walletColor = themeInfo.color
            // Feeds the card colors that the Compose screen observes through themeColors.
            confirmViewModel.setThemeColors(walletColor)
            // update fragment theme color
            val primaryColor = Color.parseColor(themeInfo.color.primaryColor)
            // Writing navigation updates the status-bar theme that postStatus was given above.
            payViewModel.navigation.value = WalletStatusBarTheme(primaryColor, false)
            val background = ColorDrawable(primaryColor)
            toolbar.background = background
            val color = ColorStateList.valueOf(primaryColor)
            progressBar.indeterminateTintList = color
            // minorColor tints only the close icon; the toolbar background and spinner use
            // primaryColor.
            toolbar.setEndIconTint(Color.parseColor(themeInfo.color.minorColor))
        }
        // Passes payViewModel::updateToken as the callback, so token updates reach the
        // activity-scoped model that other screens read.
        observeWalletState(
            confirmViewModel,
            payViewModel::updateToken
        )
        // Stored so the onCreate error action can disable it before leaving.
        backPressedCallback = addBackPressCallback(null, false)
        // Results from the add-card flow are handled by a lambda holding this fragment.
        addCreditCardResultListener(RefreshWalletLambda(this))
        listenForStoredValueResult(ViewModelLaunchLambda(this))
        // Registered on the activity's fragment manager so results from activity-level fragments
        // reach here; bound to viewLifecycleOwner, so it is removed with the view. Registering
        // again for a key replaces the earlier listener.
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "get.grant.request",
            viewLifecycleOwner,
            PaymentCallback(this)
        )
        // Same lifecycle binding, for results sent under "pay.request".
        requireActivity().supportFragmentManager.setFragmentResultListener(
            "pay.request",
            viewLifecycleOwner,
            FragmentResultHandler(this)
        )
    }

}
