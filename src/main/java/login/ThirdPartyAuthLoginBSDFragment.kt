package login

import android.content.Context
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
 * The login page gives it its info; the system re-creates it through the no-argument constructor,
 * without the page's info, and such a sheet closes itself.
 */
class ThirdPartyAuthLoginBSDFragment() : BottomSheetDialogFragment() {
    private lateinit var info: UnifiedAuthLoginInfo
    private lateinit var idManager: IdManager

    constructor(info: UnifiedAuthLoginInfo, idManager: IdManager) : this() {
        this.info = info
        this.idManager = idManager
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (!::info.isInitialized) {
            dismissAllowingStateLoss()
        }
    }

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
