/*
 * Given a channel id, builds a LineLoginButton for the fragment with profile scope, an aggressive
 * bot prompt, the fragment's login delegate and a LineLoginListener, then clicks it
 * programmatically to start the login.
 */
package brivanor

import com.linecorp.linesdk.auth.LineAuthenticationParams
import com.torlanix.base.ui.component.LineLoginButton
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import com.linecorp.linesdk.Scope

@Suppress("ktlint:standard:trailing-comma-on-declaration-site")
internal class LineLoginButtonSetup(
    private val fragment: BrivaNorFragmentV3,
) : (String) -> Unit {
    override fun invoke(channelId: String) {
        // An empty id starts no login and creates no button.
        if (channelId.isEmpty()) return
        LineLoginButton(fragment.requireContext()).apply {
            setFragment(fragment)
            setChannelId(channelId)
            setAuthenticationParams(
                LineAuthenticationParams.Builder()
                    .scopes(listOf(Scope.PROFILE))
                    .botPrompt(LineAuthenticationParams.BotPrompt.aggressive)
                    .build()
            )
            setLoginDelegate(fragment.loginDelegate)
            addLoginListener(
                LineLoginListener(fragment, this)
            )
        }.performClick()
    }
}
