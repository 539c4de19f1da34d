package login

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import app.routing.RouteDestinationIds
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torlanix.nineyirouter.NyRouter
import identity.IdManager
import routeargs.ThirdPartyReadyWebArgs

/**
 * The login page's third-party sign-in sheet: shows the third party's button text from
 * [UnifiedAuthLoginInfo]; a tap opens the third party's login page (LoginThirdPartyReadyWebFragment).
 */
class ThirdPartyAuthLoginBSDFragment(
    private val info: UnifiedAuthLoginInfo,
    private val idManager: IdManager
) : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        TextView(requireContext()).apply {
            text = info.buttonText
            setOnClickListener {
                dismiss()
                NyRouter.findRouteByResId(RouteDestinationIds.routingLoginThirdPartyReadyWebFragment)
                    .withInfo(ThirdPartyReadyWebArgs(info.authUrl))
                    .navigate(requireActivity(), null)
            }
        }

    fun show(manager: FragmentManager) = show(manager, "ThirdPartyAuthLoginBSDFragment")
}
