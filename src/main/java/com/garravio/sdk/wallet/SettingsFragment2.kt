/*
 * Shows the wallet settings page: a toolbar whose back icon goes through the activity's back
 * dispatcher, an entry that asks the WalletViewModel to open the passcode change page, and a
 * biometrics switch. The switch state lives in viewModel.isReady, which is seeded from the
 * enrollment check and then observed to keep the switch in step. The biometrics row is hidden when
 * the device does not support biometrics.
 */
package com.garravio.sdk.wallet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.widget.SwitchCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.util.StatusUtils
import app.wallet.ui.BiometricAuthenticatorImpl
import app.wallet.ui.BiometricButtonClickListener
import app.wallet.ui.BiometricStatus
import com.garravio.sdk.wallet.view.SimpleToolBar

class SettingsFragment2 : Fragment() {

    /**
     * Callable that hides the given view by setting it to GONE.
     */
    class HideViewAction(private val view: View) : () -> Unit {

        override fun invoke() {
            view.visibility = View.GONE
        }
    }

    /**
     * Scoped to the activity, so this page shares one WalletViewModel with the other fragments of
     * that activity.
     */
    internal val viewModel: WalletViewModel by activityViewModels()

    /**
     * Registered in a property initializer so that it exists before the fragment is created, as
     * the Activity Result API requires.
     */
    internal val settingsLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) {

    }

    /**
     * Builds a new authenticator on each call, bound to the activity and to the uuid of the view
     * model's current card.
     */
    internal fun createBiometricAuth(): BiometricAuthenticatorImpl = BiometricAuthenticatorImpl(
        requireActivity(),
        viewModel.getCard().uuid,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<SimpleToolBar>(R.id.settings_toolbar).apply {
            StatusUtils.postStatus(
                ContextCompat.getColor(requireContext(), R.color.black_100),
                true,
                viewModel.navigation,
            )
            setStartIcon(
                R.drawable.icon_common_back,
                requireContext().getColor(R.color.black_900)
            ) {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            setTitle(requireContext().getString(R.string.settings_title))
            setTitleColor(ContextCompat.getColor(requireContext(), R.color.black_900))
        }
        view.findViewById<TextView>(R.id.modify_passcode_entry).setOnClickListener {
            viewModel.navigate(WalletPage.UpdatePasscode, null, settingsLauncher)
        }
        view.findViewById<View>(R.id.biometrics_entry).run {
            val switch = view.findViewById<SwitchCompat>(R.id.biometrics_entry_switch)
            val authenticator = createBiometricAuth()
            val isEnrolled = authenticator.isEnrolled()
            // Seeding isReady before observing makes the observer's first delivery match the
            // current enrollment, and null values leave the switch unchanged.
            viewModel.isReady.value = isEnrolled
            viewModel.isReady.observe(viewLifecycleOwner) {
                it ?: return@observe
                switch.isChecked = it
            }
            // Any status other than DeviceNotSupported shows the row and hands the switch clicks
            // to BiometricButtonClickListener.
            if (authenticator.biometricState.status != BiometricStatus.DeviceNotSupported) {
                isVisible = true
                switch.setOnClickListener(
                    BiometricButtonClickListener(
                        this@SettingsFragment2,
                        this
                    )
                )
            } else {
                isGone = true
            }
        }
    }
}

/** The wallet's settings page [SettingsFragment2] as the passcode change names it (NavigateWithStackAction). */
typealias SettingsFragment = SettingsFragment2
