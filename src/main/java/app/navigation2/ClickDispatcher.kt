/*
 * Routes a view click to one of four actions chosen by the kind integer. Each action casts the
 * target to the type it needs, so a mismatched pair throws ClassCastException. Kind 0 scrolls a
 * NavigationPageFragment list to the top, 1 opens the address-book web page in add mode, 2
 * dismisses an order bottom sheet, and any other value returns a result from
 * WalletWelcomeActivity.
 */
package app.navigation2

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.view.View
import app.route.webRoute
import com.torlanix.base.router.args.AddressBookWebFragmentArgs
import com.torlanix.base.router.args.WalletWelcomeActivityArgs
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.px.selectstore.delivery.RetailStoreAddressSelectFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.torlanix.wallet.WalletWelcomeActivity
import com.torlanix.web.AddressBooksWebViewFragment

/**
 * Click listener shared by several screens; [kind] selects how [target] handles the click.
 */
class ClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {
    override fun onClick(v: View) {
        // The kind is fixed at construction, so one instance always takes the same branch.
        when (kind) {
            0 -> with(target as NavigationPageFragment) {
                getBinding().recyclerView.smoothScrollToPosition(0)
                // Hiding the button and setting isGoToTopClicked stop GoToTopScrollListener from
                // fading it back in during the upward scroll that this smooth scroll causes.
                getBinding().goToTop.imageAlpha = 0
                getBinding().goToTop.visibility = View.GONE
                isGoToTopClicked = true
            }

            1 -> with(target as RetailStoreAddressSelectFragment) {
                webRoute(
                    AddressBookWebFragmentArgs(
                        AddressBooksWebViewFragment.Type.Add.value,
                        null,
                    ).toBundle(),
                    "com.torlanix.base.router.args.AddressBookWebFragment",
                ).navigate(activity, null)
            }

            2 -> with(target as OrderBottomSheetDialogFragment) {
                dismiss()
            }

            else -> with(target as WalletWelcomeActivity) {
                val intent = Intent().apply {
                    putExtra(
                        "REDIRECT_URL",
                        (argsLazy.value as WalletWelcomeActivityArgs).redirectUrl,
                    )
                }
                // RESULT_OK and the redirect URL from the activity's arguments go back to the
                // caller before the activity finishes.
                setResult(RESULT_OK, intent)
                finish()
            }
        }
    }
}
