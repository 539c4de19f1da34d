/*
 * Dispatches a click to one of five actions picked by kind. It casts target to the type that
 * action needs, so a kind paired with the wrong target fails with ClassCastException only when
 * clicked. Kind 0 opens the member card manager route and 1 hands the click to the pay type
 * renderer. Kind 2 navigates to and tracks a sidebar language row, kind 3 dismisses the shop
 * dialog after its negative callback, and any other kind shows a confirmed dialog host.
 */
package brivanor.barcode

import android.view.View
import app.deliverypayment.PayTypeRenderer
import app.resources.StringIds
import routing.memberCardManagerRoute
import app.settings.AppConfig
import app.sidebar.SidebarAdapter
import com.torlanix.base.router.args.MemberCardManagerActivityArgs
import com.torlanix.brivanor.barcode.membarcode.MemberBarCodeDialogFragment
import com.torlanix.views.ShopHomeDialogFragment
import com.garravio.sdk.wallet.DialogHostFragment
import com.garravio.sdk.wallet.RestrictedFragment
import com.garravio.sdk.wallet.ShowDialogAction
import socialsignin.showDialogSafely

/*
 * Shared click listener; [kind] selects which screen's action runs on [target].
 */
internal class ActionClickListener(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            0 -> (target as MemberBarCodeDialogFragment).let {
                // The member flag is read from AppConfig on each click, so the route argument
                // reflects the config at click time rather than when the listener was built.
                val isMemberCardEnabled = AppConfig.isMemberFlagB()
                memberCardManagerRoute(
                    MemberCardManagerActivityArgs(isMemberCardEnabled)
                ).navigate(it.context, null)
            }
            1 -> (target as PayTypeRenderer).onViewClick(view)
            2 -> (target as SidebarAdapter.LanguageViewHolder).apply {
                // The position is read when the click happens, so the row's current binding
                // decides which item is navigated to and which title is tracked.
                val idx = boundPosition
                navigationCallback?.onNavigate(idx, items[idx].navigateName, null)
                // Tracking runs after navigation and, like onNavigate, only when
                // navigationCallback is non-null.
                navigationCallback?.onTrack(
                    itemView.context.getString(StringIds.fa_side_bar_nav_menu),
                    null,
                    items[boundPosition].sideBarTitle,
                    null,
                )
            }
            3 -> (target as ShopHomeDialogFragment).let {
                // The listener is optional; the dialog is dismissed whether or not a listener is
                // set.
                it.listener?.onNegativeClick()
                it.dismiss()
            }
            else -> (target as RestrictedFragment).apply {
                // The host is marked confirmed and given a ShowDialogAction that wraps itself
                // before it is shown under a fixed tag; requireActivity throws if the fragment is
                // not attached.
                DialogHostFragment().also { frag ->
                    frag.isConfirmed = true
                    frag.resultCallback = ShowDialogAction(frag)
                }.showDialogSafely(requireActivity().supportFragmentManager, "wallet.verify")
            }
        }
    }
}
